/*
 * A bottom popup showing a shop-details list and two controls. The list is filled with two empty
 * strings, so it shows two rows. The next button opens SubmitOrderActivity and the close image
 * dismisses the popup. There is no getMaxHeight override, so the height limit is the
 * BottomPopupView default.
 */
package com.drarelio.doctor.major.weight.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.adapter.ShopDetailsAdapter;
import com.drarelio.doctor.major.order.SubmitOrderActivity;

import java.util.ArrayList;

public class ShopDetailsDialog extends BottomPopupView {

    private ShopDetailsAdapter mShopDetailsAdapter;

    public ShopDetailsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rcList = findViewById(R.id.rc_list);
        // Views can be found here because super.onCreate has already inflated the layout from
        // getImplLayoutId.
        initClick();
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mShopDetailsAdapter = new ShopDetailsAdapter(R.layout.adapter_shop_details);
        rcList.setAdapter(mShopDetailsAdapter);
        ArrayList<String> arrayList = new ArrayList<>();
        // Two empty strings give the list exactly two rows.
        for (int i = 0; i < 2; i++) {
            arrayList.add("");
        }
        mShopDetailsAdapter.setNewInstance(arrayList);
    }

    private void initClick() {
        // Unlike the close image, this starts SubmitOrderActivity and leaves the popup open.
        findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), SubmitOrderActivity.class));
            }
        });
        findViewById(R.id.img_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * This layout must contain rc_list, tv_next and img_finish, because onCreate and initClick
     * look them up by these ids.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_shop_details;
    }
}
