package com.pelvivel.govtvacancies;

import android.view.View;

class CommentBoxOpenListener implements View.OnClickListener {
    final DisplayCategoryJob owner;

    CommentBoxOpenListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onClick(View view) {
        // Opens the comment box: the button hides, the input and post button show.
        owner.getCommentBoxButton.setVisibility(View.INVISIBLE);
        owner.commentInput.setVisibility(View.VISIBLE);
        owner.postButton.setVisibility(View.VISIBLE);
    }
}
