/*
 * Empty package-private class with no fields or methods.
 */
package com.talletia.iptvclient.android.mobile.vip.manager;

class EmptyVipStub {
}
