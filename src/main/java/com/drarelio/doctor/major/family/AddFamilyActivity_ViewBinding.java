/*
 * Binds the views of an AddFamilyActivity layout to the activity's fields with ButterKnife, and
 * wires six clickable views to the activity's single onViewClicked(View) handler. The constructor
 * looks up each view under the given root and casts it to the field's type. For each clickable
 * view it also keeps the view in a private field, so unbind can detach that listener later. unbind
 * may run only once: it clears every bound field on the activity and every click listener, so the
 * views no longer reach the activity through their listeners.
 */
package com.drarelio.doctor.major.family;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AddFamilyActivity target;

  /**
   * Each *ClickView field keeps the view that got a listener, so unbind can remove that listener
   * even after it has cleared the activity's own field for the view.
   */
  private View imgHeadClickView;

  private View rlCardTypeClickView;

  private View rlRelationClickView;

  private View rlTimeClickView;

  private View btnSaveClickView;

  private View rlMarriageClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required-view lookups throw.
   */
  public AddFamilyActivity_ViewBinding(AddFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFamilyActivity_ViewBinding(final AddFamilyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, naming the field and method, when no view
    // with this id exists under source. castView fails the same way if the view is not a
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadClickView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread
    // re-enables it, so a fast double tap calls onViewClicked once. All six listeners pass the
    // tapped view, so the activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener only fill the activity's fields.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_type, "field 'rlCardType' and method 'onViewClicked'");
    target.rlCardType = Utils.castView(view, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    rlCardTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relation, "field 'rlRelation' and method 'onViewClicked'");
    target.rlRelation = Utils.castView(view, R.id.rl_relation, "field 'rlRelation'", RelativeLayout.class);
    rlRelationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No check-change listener is attached to the radio group or its buttons here.
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edIdCard = Utils.findRequiredViewAsType(source, R.id.ed_id_card, "field 'edIdCard'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_marriage, "field 'rlMarriage' and method 'onViewClicked'");
    target.rlMarriage = Utils.castView(view, R.id.rl_marriage, "field 'rlMarriage'", RelativeLayout.class);
    rlMarriageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFamilyActivity target = this.target;
    // The first call sets target to null, so a repeated unbind throws instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.imgLeft = null;
    target.tvCardType = null;
    target.rlCardType = null;
    target.rlRelation = null;
    target.rlTime = null;
    target.btnSave = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroup = null;
    target.tvTime = null;
    target.edName = null;
    target.edIdCard = null;
    target.edPhone = null;
    target.tvRelation = null;
    target.tvMarriage = null;
    target.rlMarriage = null;

    // Removing each listener drops the view's reference to the anonymous listener that captured
    // target. The click-view field is then cleared as well.
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    rlCardTypeClickView.setOnClickListener(null);
    rlCardTypeClickView = null;
    rlRelationClickView.setOnClickListener(null);
    rlRelationClickView = null;
    rlTimeClickView.setOnClickListener(null);
    rlTimeClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    rlMarriageClickView.setOnClickListener(null);
    rlMarriageClickView = null;
  }
}
