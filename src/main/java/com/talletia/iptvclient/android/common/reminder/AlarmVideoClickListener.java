/*
 * Handles a click on a reminder entry. It picks the play action from the bean's program type,
 * hands the program and column codes to the dialog, and then closes the dialog.
 */
package com.talletia.iptvclient.android.common.reminder;

import android.text.TextUtils;
import android.view.View;

class AlarmVideoClickListener implements View.OnClickListener
{
    final ReminderDialog dialog;
    final AlarmVideoBean bean;

    AlarmVideoClickListener(ReminderDialog dialog, AlarmVideoBean bean)
    {
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onClick(View view)
    {
        // With no program code there is nothing to play, so the dialog just closes. With a code
        // but an empty program type, nothing runs and the dialog stays open.
        if (TextUtils.isEmpty(bean.getProgramCode()))
        {
            dialog.dismiss();
        }
        else
        {
            String programType = bean.getProgramType();
            if (!TextUtils.isEmpty(programType))
            {

                // Type "1" calls playProgram and "14" calls playColumn. Any other non-empty type
                // plays nothing but still reaches the dismiss below.
                if (programType.equals("1"))
                {
                    dialog.playProgram(bean.getProgramCode(), bean.getColumnCode());
                }
                else if (programType.equals("14"))
                {
                    dialog.playColumn(bean.getProgramCode(), bean.getColumnCode());
                }

                dialog.dismiss();
            }
        }

    }

}
