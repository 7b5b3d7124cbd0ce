package com.garvolin.connect.bean.responseBean;

/**
 * Answer of token/refresh2: the new token and its expiry, "yyyy-MM-dd HH:mm:ss".
 */
public class TokenBean {
    public String token;
    public String expireDate;
}
