/*
 * Binds the views of the inspection-content detail screen to fields of the activity. As in the
 * other view binder, bind() returns a nested unbinder whose constructor performs every lookup.
 * Each view is found by its layout id and cast to the type of its field, including a
 * constraint-layout group, a recycler view, a card view and a countdown view.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

public class InspectContentDetailActivity$$ViewBinder<T extends InspectContentDetailActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder paramFinder, T paramT, Object paramObject)
  {
    return new ContentDetailUnbinder<>(paramT, paramFinder, paramObject);
  }

  protected static class ContentDetailUnbinder<T extends InspectContentDetailActivity>
    implements Unbinder
  {
    /**
     * A required lookup stops the bind with an error naming the quoted field if its view is
     * missing. The fields are package-private, so this class in the same package can set them.
     */
    protected ContentDetailUnbinder(T paramT, Finder paramFinder, Object paramObject)
    {
      paramT.mToolbar = paramFinder.findRequiredViewAsType(paramObject, 2131296844, "field 'mToolbar'", CustomToolbar.class);
      paramT.tv_value_big = paramFinder.findRequiredViewAsType(paramObject, 2131297009, "field 'tv_value_big'", TextView.class);
      paramT.tv_value_small = paramFinder.findRequiredViewAsType(paramObject, 2131297011, "field 'tv_value_small'", TextView.class);
      paramT.tv_value_point = paramFinder.findRequiredViewAsType(paramObject, 2131297010, "field 'tv_value_point'", TextView.class);
      paramT.tv_content = paramFinder.findRequiredViewAsType(paramObject, 2131296890, "field 'tv_content'", TextView.class);
      paramT.group_media = paramFinder.findRequiredViewAsType(paramObject, 2131296520, "field 'group_media'", Group.class);
      paramT.mRvRes = paramFinder.findRequiredViewAsType(paramObject, 2131296524, "field 'mRvRes'", RecyclerView.class);
      paramT.ll_item = paramFinder.findRequiredViewAsType(paramObject, 2131296666, "field 'll_item'", SCardView.class);
      paramT.cv_expire_time = paramFinder.findRequiredViewAsType(paramObject, 2131296418, "field 'cv_expire_time'", NormalTextCountDownView.class);
      paramT.tv_name = paramFinder.findRequiredViewAsType(paramObject, 2131296943, "field 'tv_name'", TextView.class);
      paramT.tv_status = paramFinder.findRequiredViewAsType(paramObject, 2131296987, "field 'tv_status'", TextView.class);
    }

    /**
     * Does nothing, so the bound views stay referenced after unbinding.
     */
    @Override
    public void unbind() {
    }
  }
}
