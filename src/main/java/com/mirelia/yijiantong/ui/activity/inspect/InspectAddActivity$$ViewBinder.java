/*
 * Binds the views of the inspection-creation screen to the activity's fields. bind() hands the
 * finder, the target and the source object to a nested unbinder, and that unbinder's constructor
 * does all the work. It looks up each view by its layout id and casts it to the type of its field.
 * Every lookup is required, so the layout must already be inflated when bind() runs. The returned
 * unbinder keeps no references and clears nothing.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.v7.widget.AppCompatEditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.MyListView;
import com.white.progressview.CircleProgressView;

public class InspectAddActivity$$ViewBinder<T extends InspectAddActivity>
  implements ViewBinder<T>
{
  /**
   * Each call builds a new unbinder, so every lookup happens at once, here, and none is deferred.
   */
  @Override
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    return new AddActivityUnbinder<>(paramT, paramFinder, paramObject);
  }

  protected static class AddActivityUnbinder<T extends InspectAddActivity>
    implements Unbinder
  {
    /**
     * The target fields are package-private in the activity, so this class, in the same package,
     * can assign them directly. A required lookup fails with an error that names the quoted field
     * when its id is absent from the source, so one missing view stops the whole bind.
     */
    protected AddActivityUnbinder(T paramT, Finder paramFinder, Object paramObject)
    {
      paramT.mToolbar = paramFinder.findRequiredViewAsType(paramObject, 2131296844, "field 'mToolbar'", CustomToolbar.class);
      paramT.mTvNum = paramFinder.findRequiredViewAsType(paramObject, 2131296949, "field 'mTvNum'", TextView.class);
      paramT.tv_add_content = paramFinder.findRequiredViewAsType(paramObject, 2131296863, "field 'tv_add_content'", TextView.class);
      paramT.img_show_content = paramFinder.findRequiredViewAsType(paramObject, 2131296543, "field 'img_show_content'", ImageView.class);
      paramT.mListView = paramFinder.findRequiredViewAsType(paramObject, 2131296637, "field 'mListView'", MyListView.class);
      paramT.ll_check_member = paramFinder.findRequiredViewAsType(paramObject, 2131296645, "field 'll_check_member'", LinearLayout.class);
      paramT.tv_check_member = paramFinder.findRequiredViewAsType(paramObject, 2131296880, "field 'tv_check_member'", TextView.class);
      paramT.ll_check_num_type = paramFinder.findRequiredViewAsType(paramObject, 2131296646, "field 'll_check_num_type'", LinearLayout.class);
      paramT.tv_check_num_type = paramFinder.findRequiredViewAsType(paramObject, 2131296881, "field 'tv_check_num_type'", TextView.class);
      paramT.ll_rectify_date = paramFinder.findRequiredViewAsType(paramObject, 2131296681, "field 'll_rectify_date'", LinearLayout.class);
      paramT.tv_rectify_date = paramFinder.findRequiredViewAsType(paramObject, 2131296963, "field 'tv_rectify_date'", TextView.class);
      paramT.mEtContent = paramFinder.findRequiredViewAsType(paramObject, 2131296445, "field 'mEtContent'", AppCompatEditText.class);
      paramT.mTvSubmit = paramFinder.findRequiredViewAsType(paramObject, 2131296988, "field 'mTvSubmit'", TextView.class);
      paramT.mLlProgress = paramFinder.findRequiredViewAsType(paramObject, 2131296679, "field 'mLlProgress'", LinearLayout.class);
      paramT.mCircleProgress = paramFinder.findRequiredViewAsType(paramObject, 2131296395, "field 'mCircleProgress'", CircleProgressView.class);
      paramT.mTvProgress = paramFinder.findRequiredViewAsType(paramObject, 2131296956, "field 'mTvProgress'", TextView.class);
      paramT.mLlLoad = paramFinder.findRequiredViewAsType(paramObject, 2131296671, "field 'mLlLoad'", LinearLayout.class);
      paramT.mTvLoading = paramFinder.findRequiredViewAsType(paramObject, 2131296932, "field 'mTvLoading'", TextView.class);
    }

    /**
     * Empty, so after unbinding every field still points at its view.
     */
    @Override
    public void unbind() {
    }
  }
}
