/*
 * Connects each view field of the personal-information activity to its view in the source layout,
 * and later clears those references. bind looks up each view by its resource ID through the finder
 * and casts it to the field's declared type. unbind sets the same fourteen fields back to null, so
 * the activity no longer references its views. The two methods must list the same fields.
 */
package com.selletec.driver.ui.activity.personal;

import android.view.View;

/**
 * The type bound lets bind assign the activity's package-private fields directly, because both
 * classes share a package.
 */
public class PersonalDetailInfoActivity$$ViewBinder<T extends com.selletec.driver.ui.activity.personal.PersonalDetailInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when a view ID is not found in source, and its message names the field
   * quoted here. castView fails the same way when the view is not of the field's type. Each field
   * is assigned on its own, so the order of these pairs does not matter.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused: each pair of lines first finds the view, then casts it into
    // its field.
    view = finder.findRequiredView(source, 2131624088, "field 'etPlateNumber'");
    target.etPlateNumber = finder.castView(view, 2131624088, "field 'etPlateNumber'");
    view = finder.findRequiredView(source, 2131624089, "field 'etLicense'");
    target.etLicense = finder.castView(view, 2131624089, "field 'etLicense'");
    view = finder.findRequiredView(source, 2131624090, "field 'etRegistration'");
    target.etRegistration = finder.castView(view, 2131624090, "field 'etRegistration'");
    view = finder.findRequiredView(source, 2131624087, "field 'txtValidateMsg'");
    target.txtValidateMsg = finder.castView(view, 2131624087, "field 'txtValidateMsg'");
    view = finder.findRequiredView(source, 2131624093, "field 'rl_id_card_face'");
    target.rl_id_card_face = finder.castView(view, 2131624093, "field 'rl_id_card_face'");
    view = finder.findRequiredView(source, 2131624096, "field 'rl_id_card_oppsite'");
    target.rl_id_card_oppsite = finder.castView(view, 2131624096, "field 'rl_id_card_oppsite'");
    view = finder.findRequiredView(source, 2131624099, "field 'rl_driver_passport'");
    target.rl_driver_passport = finder.castView(view, 2131624099, "field 'rl_driver_passport'");
    view = finder.findRequiredView(source, 2131624091, "field 'rlTipsCompleteInfo'");
    target.rlTipsCompleteInfo = finder.castView(view, 2131624091, "field 'rlTipsCompleteInfo'");
    view = finder.findRequiredView(source, 2131624094, "field 'imgIdCardFace'");
    target.imgIdCardFace = finder.castView(view, 2131624094, "field 'imgIdCardFace'");
    view = finder.findRequiredView(source, 2131624095, "field 'rlNoUploadIdCard'");
    target.rlNoUploadIdCard = finder.castView(view, 2131624095, "field 'rlNoUploadIdCard'");
    view = finder.findRequiredView(source, 2131624097, "field 'imgLicense'");
    target.imgLicense = finder.castView(view, 2131624097, "field 'imgLicense'");
    view = finder.findRequiredView(source, 2131624098, "field 'rlNoUploadIdCardOpposite'");
    target.rlNoUploadIdCardOpposite = finder.castView(view, 2131624098, "field 'rlNoUploadIdCardOpposite'");
    view = finder.findRequiredView(source, 2131624100, "field 'imgRegistration'");
    target.imgRegistration = finder.castView(view, 2131624100, "field 'imgRegistration'");
    view = finder.findRequiredView(source, 2131624101, "field 'rlNoUploadDriverPassport'");
    target.rlNoUploadDriverPassport = finder.castView(view, 2131624101, "field 'rlNoUploadDriverPassport'");
  }

  /**
   * Every field set in bind is nulled here. A field added to bind needs a matching line here, or
   * its view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.etPlateNumber = null;
    target.etLicense = null;
    target.etRegistration = null;
    target.txtValidateMsg = null;
    target.rl_id_card_face = null;
    target.rl_id_card_oppsite = null;
    target.rl_driver_passport = null;
    target.rlTipsCompleteInfo = null;
    target.imgIdCardFace = null;
    target.rlNoUploadIdCard = null;
    target.imgLicense = null;
    target.rlNoUploadIdCardOpposite = null;
    target.imgRegistration = null;
    target.rlNoUploadDriverPassport = null;
  }
}
