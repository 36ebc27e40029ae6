/*
 * Shows a long toast with the profile name and email on two lines; ProfileRequestListener builds
 * it, and it reaches the activity context through that listener's owner.
 */
package com.pelvivel.govtvacancies;

import android.widget.Toast;

class ProfileToastRunnable
    implements Runnable
{

    final ProfileRequestListener owner;
    private final String profileName;
    private final String profileEmail;

    ProfileToastRunnable(ProfileRequestListener listener, String name, String email)
    {
        owner = listener;
        profileName = name;
        profileEmail = email;
    }

    public void run()
    {
        Toast.makeText(owner.owner.getApplicationContext(), "Name: " + profileName + "\nEmail: " + profileEmail, Toast.LENGTH_LONG).show();
    }
}
