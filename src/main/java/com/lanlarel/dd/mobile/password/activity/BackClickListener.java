/*
 * Closes the UpdatePasswordActivity it was given when the view it is attached to is clicked.
 */
package com.lanlarel.dd.mobile.password.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener
  {
     final UpdatePasswordActivity activity;

    BackClickListener(UpdatePasswordActivity activityin)
    {
       this.activity = activityin;
     }

       @Override
       public final void onClick(View paramView)
     {
       this.activity.finish();
     }
   }
