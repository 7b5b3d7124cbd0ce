/*
 * Callbacks to act on a community article at a position, or load a page of articles.
 */
package com.garvolin.connect.base;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.bean.CommunityItemBean;

public interface CommunityListener {


    void doArticleAction(CommunityItemBean item, int action, int position, Fragment fragment);

    void getArticleListByIds(int type, int page, int userId, Fragment fragment);

}
