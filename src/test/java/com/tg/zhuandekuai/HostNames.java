/*
 * Robolectric shadow that accepts only numeric address literals: it resolves those and returns
 * null for every host name.
 */
package com.tg.zhuandekuai;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Robolectric resolves any host name where a device only parses address literals, so the OSS SDK
 * took "localhost" for an IP address; this keeps the device's rule. robolectric.properties applies it
 * to every run, the start and the tests alike.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class HostNames {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            // Digits and dots count as IPv4 and anything with a colon as IPv6; localhost fits
            // neither and gives null.
            return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
