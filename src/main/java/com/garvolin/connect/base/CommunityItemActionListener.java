/*
 * Callback that passes a community item and an int type to the handler.
 */
package com.garvolin.connect.base;

import com.garvolin.connect.bean.CommunityItemBean;

public interface CommunityItemActionListener {

    void actionCommunity(CommunityItemBean bean, int type);

}
