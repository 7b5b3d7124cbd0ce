/*
 * Callbacks to load a page of follow or fan entries, or to apply an action to one.
 */
package com.garvolin.connect.base;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.bean.responseBean.FollowFanBean;

public interface FollowFanListener {

    void getFollowFanList(int type, int userId, Fragment fragment, int pageNum, int pageType);

    void doFollowAction(FollowFanBean bean, int action, Fragment fragment);

}
