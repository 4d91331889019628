/*
 * Opens the content behind a subscription row when the row is tapped. The adapter builds one
 * instance per bind and copies the record's type and code fields into final fields. onClick then
 * routes the tap to a channel, to a series detail screen or to a movie detail screen. When neither
 * the product-type test nor the cdr-type test matches, the tap is ignored.
 */
package com.talletia.iptvclient.android.mobile.order.subscription;

import android.app.Activity;
import android.view.View;

import com.talletia.iptvclient.android.common.util.ActivityNavigator;

class ProgramClickListener implements View.OnClickListener
{
    /**
     * Gives access to the owning fragment and to the context. onClick casts the context to
     * Activity, so the adapter must be built with an Activity context.
     */
    final SubscriptionAdapter adapter;
    
    final String productType;
    
    final String cdrType;
    
    final String contentCode;
    
    final String programType;
    
    final String programCode;
    
    final String columnCode;

    ProgramClickListener(SubscriptionAdapter adapter,
                         String productType,
                         String cdrType,
                         String contentCode,
                         String programType,
                         String programCode,
                         String columnCode)
    {
        this.adapter = adapter;
        this.productType = productType;
        this.cdrType = cdrType;
        this.contentCode = contentCode;
        this.programType = programType;
        this.programCode = programCode;
        this.columnCode = columnCode;
    }

    @Override
    public void onClick(View v)
    {
        // Both tests compare against the literal, so a null type just fails the test and the tap
        // does nothing.
        if ("3".equals(productType) || "1".equals(cdrType))
        {
            // A content code beginning with "ch" takes priority over the program type and hands
            // navigation to the fragment. The return keeps the detail branch below from also
            // running.
            if (contentCode.startsWith("ch"))
            {
                adapter.fragment.openChannel(contentCode);
                return;
            }
            // Program type "14" opens the series detail, which also needs the column code. Every
            // other program type opens the movie detail with the program code alone.
            if ("14".equals(programType))
            {
                ActivityNavigator.openSeriesDetail((Activity)adapter.context, programCode, columnCode);
            }
            else
            {
                ActivityNavigator.openMovieDetail((Activity)adapter.context, programCode);
            }
        }
    }
}
