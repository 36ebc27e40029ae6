package com.pelvivel.govtvacancies;

import android.view.View;
import android.widget.Toast;

class CommentSendListener implements View.OnClickListener {
    final DisplayCategoryJob owner;

    CommentSendListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty string is refused, so whitespace-only text is still sent.
        if (owner.commentInput.getText().toString().equals(""))
            Toast.makeText(owner, "Can't send empty comment!", Toast.LENGTH_SHORT).show();
        else
            owner.loadComments(owner.commentInput.getText().toString());
    }
}
