package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GooglePlusShareListener implements View.OnClickListener {
    final Activity owner;

    GooglePlusShareListener(Activity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        // Carries fixed invitation text and the Play Store link. Unlike the Facebook share, no job
        // title is included.
        Intent intent = (new com.google.android.gms.plus.PlusShare.Builder(owner)).setType("text/plain").setText("Hi!,I'm using Govt. Jobs android app to know & apply for latest govt vacancies in India.").setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies")).getIntent();
        owner.startActivity(intent);
    }
}
