/*
 * Lists the servers of one level and handles a pick. Each row shows a flag from a PNG asset named
 * after the server code, the server name and a check box. The box's background marks the server
 * saved as CURRENT_SERVER_NAME. Checking a locked server unchecks it again and shows a toast.
 * Otherwise, picking the current server starts NewMainActivity with AUTO_CONNECT_VPN, while
 * another server's OVPN URL goes to the static listener; in both cases the server's details are
 * then saved. The listener field is static, so the last call to setListener on any instance serves
 * every instance.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetro.tools.NewMainActivity;
import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.http.bean.VpnServer;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import cache.CacheStore;
import app.util.AssetHelper;
import app.util.PreferenceHelper;
import app.util.ToastHelper;

public class ServerSelectAdapter extends RecyclerView.Adapter<ServerSelectAdapter.SelectServerHolder> {
    public List<VpnServer> servers;
    public Context context;
    public boolean locked;


    /**
     * Leaves servers and context null.
     */
    public ServerSelectAdapter() {
    }

    public ServerSelectAdapter(Activity activity, List<VpnServer> servers, boolean locked){
        this.context = activity;
        this.servers = servers;
        this.locked = locked;
    }

    @NonNull
    @Override
    public SelectServerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_proxy_apps, parent, false);
        return new SelectServerHolder(itemView);
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull SelectServerHolder holder, int position) {
        // The server name is written inside loadFlag, in the same branch that sets the flag.
        loadFlag(holder, servers.get(position).getCode(),position);
        // The row of the server saved as current gets the highlight background.
        if (PreferenceHelper.getString("CURRENT_SERVER_NAME").equals(servers.get(position).getName())){
            holder.checkBox.setBackgroundResource(R.drawable.selected_rect);
        } else {
            // Other rows get back the background captured when the view was inflated, so a
            // recycled view does not keep the highlight.
            holder.checkBox.setBackground(holder.background);
        }
        holder.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Only the server's own isLock value is checked here.
            if(servers.get(position).isLock()){
                holder.checkBox.setChecked(false);
                ToastHelper.showToastResource(R.string.the_level_is_not_unlocked);
            }else{
                // Picking the server that is already current reconnects to it straight away,
                // without going through the listener.
                if (PreferenceHelper.getString("CURRENT_SERVER_NAME").equals(servers.get(position).getName())){
                    connectVpn();
                }else {
                    listener.onServerPicked(servers.get(position).getOvpnUrl());
                }
                // Runs after either branch, so the picked server becomes the stored current one.
                saveServerInfo(servers.get(position));
            }
        });
    }
    // Draws into the holder being bound
    public final void loadFlag(SelectServerHolder holder, String code,int position){
        try {
            // Locale.ENGLISH keeps the file name independent of the device language: "GB" becomes
            // "gb.png".
            String lowerCase = code.toLowerCase(Locale.ENGLISH);
            if (AssetHelper.hasAsset(context, lowerCase + ".png")) {
                Bitmap bitmap;
                try (InputStream in = context.getAssets().open(lowerCase + ".png")) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                Drawable d = new BitmapDrawable(bitmap);
                // Sets the drawable's bounds to its minimum size, which is the bitmap's size.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                holder.flagImage.setImageDrawable(d);
                holder.nameText.setText(servers.get(position).getName());
            }
        }catch (Exception ignored){}
    }
    /**
     * Writes the IP and port to both CacheStore and preferences, and stores the name under two
     * keys and the code under two keys; a null server writes nothing.
     */
    public final void saveServerInfo(VpnServer server){
        if (server != null) {
            CacheStore.put("CURRENT_IP",server.getIp());
            CacheStore.put("CURRENT_PORT",server.getPort());
            PreferenceHelper.putString("CURRENT_IP",server.getIp());
            PreferenceHelper.putString("CURRENT_PORT",server.getPort());
            PreferenceHelper.putString("CURRENT_SERVER_NAME",server.getName());
            PreferenceHelper.putString("COUNTRY_SERVER_CODE",server.getCode());
            PreferenceHelper.putString("COUNTRY_NAME",server.getName());
            PreferenceHelper.putString("COUNTRY_CODE",server.getCode());
        }
    }

    @Override
    public int getItemCount() {
        // A level sent without servers shows no rows.
        return servers == null ? 0 : servers.size();
    }

    public class SelectServerHolder extends RecyclerView.ViewHolder{
        public ImageView flagImage;
        public TextView nameText;
        public CheckBox checkBox;
        /** The check box's background as inflated, shown again when a reused row is not the current server. */
        public Drawable background;
        public SelectServerHolder(@NonNull View itemView) {
            super(itemView);
            flagImage = itemView.findViewById(R.id.apps_image);
            nameText = itemView.findViewById(R.id.apps_textview);
            checkBox = itemView.findViewById(R.id.img_button);
            // Must be captured here, before any bind replaces the background with the highlight.
            background = checkBox.getBackground();
        }
    }
    /**
     * Static and shared by every instance.
     */
    public static ServerPickListener listener;
    public interface ServerPickListener {
        void onServerPicked(String ovpnUrl);
    }
    public void setListener(ServerPickListener listener) {
        ServerSelectAdapter.listener = listener;
    }

    /**
     * Starts NewMainActivity with AUTO_CONNECT_VPN set, then finishes the activities held by App's
     * stack.
     */
    public final void connectVpn(){
        Intent intentService = new Intent();
        intentService.putExtra("AUTO_CONNECT_VPN", true);
        intentService.setClass(context, NewMainActivity.class);
        context.startActivity(intentService);
        App.getActivityStack().finishActivities();
    }
}
