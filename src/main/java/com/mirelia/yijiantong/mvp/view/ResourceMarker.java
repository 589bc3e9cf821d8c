/*
 * One call hands a ResourceModel to the presenter to be sent.
 */
package com.mirelia.yijiantong.mvp.view;

import com.mirelia.yijiantong.bean.ResourceModel;

/**
 * Presenter actions of sending a resource.
 */
public interface ResourceMarker {
    void submitResource(ResourceModel resource);
}
