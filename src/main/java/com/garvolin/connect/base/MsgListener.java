/*
 * Callbacks to load a page of messages by type and id, or to act on one message.
 */
package com.garvolin.connect.base;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.bean.ComMsgBean;

public interface MsgListener {

    void getMsgList(int type, int page, int id, Fragment fragment);

    void doMsgAction(int action, ComMsgBean.ComMsgDetailBean msg, Fragment fragment);


}
