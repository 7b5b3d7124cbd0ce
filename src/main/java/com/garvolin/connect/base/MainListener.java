/*
 * Requests to the host: switch fragment, pass SN or OTA strings, connect, and show or cancel a
 * dialog.
 */
package com.garvolin.connect.base;

public interface MainListener {

    void changeToFragment(int id, String tag);

    void getSnTape(String sn);

    void getOtaVersion(String push);

    void startConnect(String address);

    void cancelUpDialog();

    public void showUpDialog(boolean jumpOta, String msg, String... path);
}
