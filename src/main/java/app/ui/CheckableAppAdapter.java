/*
 * Shows ProxyApp entries as a check list and saves the ids of the checked apps. Check state is
 * kept per position in checkStates, seeded in the constructor either from the given ids or by
 * selectAll. Every click on a box rebuilds selectedNames from that map. The list is saved as
 * ENABLE_PROTOCOL_LIST when mode is empty, or as ENABLE_QUICK_START_LIST when mode is set and four
 * or fewer ids are checked. The listener receives status 0 when a particular row is bound, 1 after
 * an ordinary click and 2 when more than four ids are checked while mode is set. selectAll and
 * invertSelection rewrite every entry and redraw.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetro.tools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import data.ProxyApp;
import app.util.PreferenceHelper;

public class CheckableAppAdapter extends RecyclerView.Adapter<CheckableAppAdapter.AppItemHolder> {
    public List<ProxyApp> items;
    public Context context;
    /**
     * Keyed by list position, not by app id, so it stays valid only while the order of items does
     * not change.
     */
    public HashMap<Integer,Boolean> checkStates = new HashMap<>();
    /**
     * Holds the value of the box toggled last, not whether every box is checked.
     */
    public boolean allChecked;
    /**
     * Ids of the checked apps; starts as a copy of the ids passed in and is replaced by a fresh
     * list on every click.
     */
    public List<String> selectedNames = new ArrayList<>();
    public String mode;

    public CheckableAppAdapter(Context context,List<ProxyApp> items,List<String> selectedNames, Boolean selectAll,String mode) {
        this.context = context;
        this.mode = mode;
        if (selectedNames != null) {
            this.selectedNames.addAll(selectedNames);
        }
        this.items = items;
        // clearChecks must run first: it creates one false entry per item, and selectAll only
        // rewrites entries that already exist. With three items, all entries are false, so
        // selectAll finds an unchecked one and sets all three to true.
        clearChecks();
        if (selectAll){
            selectAll();
        }else {
            if (selectedNames != null) {
                for (int i = 0; i < items.size(); i++) {
                    // Matches by app id; ids passed in that match no item are kept in
                    // selectedNames but check no row.
                    if (selectedNames.contains(items.get(i).id)) {
                        items.get(i).selected = true;
                        checkStates.put(i,true);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions.
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull AppItemHolder holder,int position) {
        // Reports the current state to the listener when the eighth row, or the last of a shorter
        // list, is bound
        if (position == Math.min(7, items.size() - 1)){
            listener.onItemAction(0,null,holder,position,allChecked,selectedNames.size() == checkStates.size());
        }

        holder.iconImage.setImageDrawable(items.get(position).icon);
        holder.labelText.setText(items.get(position).label);
        // The listener is attached before setChecked below, so restoring the state also runs
        // onItemChecked, which writes the same value back and sets allChecked.
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> onItemChecked(position,button, isChecked));
        holder.checkBox.setOnClickListener(view -> onItemClicked(holder,position,view));
        // Positions with no entry default to unchecked.
        if (checkStates.get(position) == null) {
            checkStates.put(position, false);
        }
        holder.checkBox.setChecked(checkStates.get(position));
    }




    @NonNull
    @Override
    public AppItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_proxy_apps, parent, false);
        return new AppItemHolder(itemView);
    }

    private void onItemChecked(int position,CompoundButton button, boolean isChecked) {
        checkStates.put(position, isChecked);
        allChecked = isChecked;
    }

    public class AppItemHolder extends RecyclerView.ViewHolder{

        public ImageView iconImage;
        public TextView labelText;
        public CheckBox checkBox;

        public AppItemHolder(@NonNull View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.apps_image);
            labelText = itemView.findViewById(R.id.apps_textview);
            checkBox = itemView.findViewById(R.id.img_button);
        }
    }
    /**
     * Toggles the whole list: if any entry is false, all become true; if all are already true, all
     * become false. With states {true, false, true} every entry becomes true; a second call then
     * sets every entry to false.
     */
    public void selectAll() {
        boolean anyUnchecked = false;
        Set<Map.Entry<Integer,Boolean>> entries = checkStates.entrySet();
        for (Map.Entry<Integer,Boolean> entry : entries) {
            if(!entry.getValue()) {
                anyUnchecked = true;
                break;
            }
        }
        for (Map.Entry<Integer,Boolean> entry : entries) {
            entry.setValue(anyUnchecked);
        }
        notifyDataSetChanged();
    }
    /**
     * Puts a false entry for each index from 0 to items.size() - 1, replacing any earlier value.
     */
    public final void clearChecks() {
        for (int i = 0; i < items.size(); i++) {
            checkStates.put(i,false);
        }
    }
    /**
     * Flips each tracked entry; positions with no entry stay absent.
     */
    public void invertSelection(){
        Set<Map.Entry<Integer,Boolean>> entries = checkStates.entrySet();
        for (Map.Entry<Integer,Boolean> entry : entries) {
            entry.setValue(!entry.getValue());
        }
        notifyDataSetChanged();
    }


    private void onItemClicked(AppItemHolder holder, int position, View view) {
        // Walks indexes 0 to size - 1, which match the keys that clearChecks creates, collecting
        // the ids of checked items in list order.
        selectedNames = new ArrayList<>();
        for (int i = 0 ;i<checkStates.size();i++){
            if(checkStates.get(i)){
                selectedNames.add(items.get(i).id);
            }
        }
        // With mode empty, the list is always saved; with mode set, five or more ids leave the
        // stored quick-start list unchanged.
        if(TextUtils.isEmpty(mode)) {
            PreferenceHelper.putObject("ENABLE_PROTOCOL_LIST", selectedNames);
        }else{
            if(selectedNames.size() <= 4){
                PreferenceHelper.putObject("ENABLE_QUICK_START_LIST", selectedNames);
            }
        }
        if (listener != null){
            // Status 2 is sent when mode is set and more than four ids are checked; otherwise
            // status 1. The last argument is true when the count of checked ids equals the number
            // of tracked positions.
            if(!TextUtils.isEmpty(mode) && selectedNames.size() > 4){
                listener.onItemAction(2,view,holder, position,allChecked,(selectedNames.size() == checkStates.size()));
            }else {
                listener.onItemAction(1, view, holder, position, allChecked, selectedNames.size() == checkStates.size());
            }
        }
    }
    public OnItemActionListener listener;
    /**
     * Receives status 0, 1 or 2 as sent by this adapter, with the row's holder, its position, the
     * last toggled value and whether every tracked position is checked.
     */
    public interface OnItemActionListener {
        void onItemAction(int status, View view, AppItemHolder holder,int position,boolean allChecked,boolean selectAll);
    }
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
