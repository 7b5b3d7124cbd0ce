package com.qualcomm.qti.gaiaclient.core.requests;

/** Stand-in for the Qualcomm GAIA client's RequestManager: the app only keeps a reference to it. */
public final class RequestManager {}
