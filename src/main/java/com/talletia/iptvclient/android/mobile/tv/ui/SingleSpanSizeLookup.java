/*
 * Span lookup that gives every grid position a span of one, so each item takes exactly one column
 * whatever its position.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.support.v7.widget.GridLayoutManager;

    class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        final TVScheduleFragment fragment;

        SingleSpanSizeLookup(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }

        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
