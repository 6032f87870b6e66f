/*
 * Binds ClinicDetailsActivity's five view fields by id and routes clicks on tv_doctor_all to
 * onViewClicked, then undoes both in unbind.
 */
package com.drarelio.doctor.major.clinic.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class ClinicDetailsActivity_ViewBinding implements Unbinder {
  private ClinicDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View doctorAllView;

  /**
   * Uses the activity window's decor view as the lookup root.
   */
  public ClinicDetailsActivity_ViewBinding(ClinicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicDetailsActivity_ViewBinding(final ClinicDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rcMeasure = Utils.findRequiredViewAsType(source, R.id.rc_measure, "field 'rcMeasure'", RecyclerView.class);
    // tv_doctor_all is looked up once as a plain View so the same instance serves both the field
    // and the click listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_doctor_all, "field 'tvDoctorAll' and method 'onViewClicked'");
    target.tvDoctorAll = Utils.castView(view, R.id.tv_doctor_all, "field 'tvDoctorAll'", TextView.class);
    doctorAllView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcDoctor = Utils.findRequiredViewAsType(source, R.id.rc_doctor, "field 'rcDoctor'", RecyclerView.class);
    target.rcServe = Utils.findRequiredViewAsType(source, R.id.rc_serve, "field 'rcServe'", RecyclerView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'imgInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClinicDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMeasure = null;
    target.tvDoctorAll = null;
    target.rcDoctor = null;
    target.rcServe = null;
    target.imgInfo = null;

    // Removing the listener drops the listener's reference to the activity.
    doctorAllView.setOnClickListener(null);
    doctorAllView = null;
  }
}
