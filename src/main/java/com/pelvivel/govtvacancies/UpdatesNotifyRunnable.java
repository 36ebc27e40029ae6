/*
 * Tells the Updates list adapter that its data changed, and skips the call while no adapter exists
 * yet.
 */
package com.pelvivel.govtvacancies;

class UpdatesNotifyRunnable
    implements Runnable
{

    final Updates owner;

    UpdatesNotifyRunnable(Updates updates)
    {
        owner = updates;
    }

    public void run()
    {
        if (owner.adapter != null)
            owner.adapter.notifyDataSetChanged();
    }
}
