/*
 * Assigns CaseMsgFragment2's record list and refresh layout from the fragment's root view and sets
 * both back to null on unbind. Unlike the activity bindings, it has only the constructor that
 * takes that root view.
 */
package com.drarelio.doctor.major.my.casemsg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;

public class CaseMsgFragment2_ViewBinding implements Unbinder {
    private CaseMsgFragment2 target;

    public CaseMsgFragment2_ViewBinding(CaseMsgFragment2 target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing under the source view or the view has another
        // type.
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CaseMsgFragment2 target = this.target;
        // Unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcList = null;
        target.refreshLayout = null;
    }
}
