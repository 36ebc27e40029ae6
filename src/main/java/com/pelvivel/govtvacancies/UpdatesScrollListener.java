package com.pelvivel.govtvacancies;

import android.view.View;
import android.widget.AbsListView;

class UpdatesScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final UpdatesLoadTask owner;

    UpdatesScrollListener(UpdatesLoadTask task)
    {
        owner = task;
    }

    public void onScroll(AbsListView view, int i, int j, int k)
    {
    }

    /**
     * Loads the next page when scrolling goes idle, the last row (the footer counts) is
     * visible and pages remain. With totalPages 3, pages 2 and 3 get loaded.
     */
    public void onScrollStateChanged(AbsListView view, int i)
    {
        int j = owner.owner.jobsList.getCount();
        if (i == SCROLL_STATE_IDLE && owner.owner.jobsList.getLastVisiblePosition() >= j - 1 && AppData.updatesPage + 1 <= Updates.totalPages)
        {
            owner.owner.layout.setVisibility(View.VISIBLE);
            // The counter advances before the fetch starts.
            AppData.updatesPage = 1 + AppData.updatesPage;
            new LoadMoreUpdatesTask(owner.owner).execute(new Void[0]);
        }
    }
}
