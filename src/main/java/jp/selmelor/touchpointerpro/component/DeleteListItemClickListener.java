/*
 * Keeps the delete dialog's positive button in step with the list selection: after every tap, it
 * is enabled only while at least one row is checked.
 */
package jp.selmelor.touchpointerpro.component;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

final class DeleteListItemClickListener implements AdapterView.OnItemClickListener {

    final DeleteListsDialogPreference preference;

    DeleteListItemClickListener(final DeleteListsDialogPreference preference){
        this.preference = preference;
    }

    @Override
    public final void onItemClick(AdapterView parent, View list, int position, long id) {
        Dialog d = preference.getDialog();
        boolean enable = preference.listView.getCheckedItemCount() > 0;
        ((Button) d.findViewById(android.R.id.button1)).setEnabled(enable);
    }

}
