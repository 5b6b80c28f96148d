/*
 * Shows the list of servers that can be switched to, one row per ChangeServerBean, and carries out
 * the switch. Each row shows a flag from a PNG asset named after the server code, the name, a
 * colour-coded usage percentage, a colour-coded latency and a radio button. Checking a button only
 * records the row in selectedIndex and selectedName and redraws every row. The switch itself
 * happens when that row is bound again: the server's details are written to PreferenceHelper,
 * NewMainActivity is started with AUTO_LOGIN and the activity stack is finished. The other rows
 * show as selected when their name matches the stored CURRENT_SERVER_NAME.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetro.tools.config.Constant;
import com.zentetro.tools.NewMainActivity;
import com.zentetro.tools.R;
import com.zentetro.tools.base.App;
import com.zentetro.tools.module.bean.ChangeServerBean;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import app.util.AssetHelper;
import app.util.PreferenceHelper;
import app.util.VpnLogcat;

public class ChangeServerAdapter extends RecyclerView.Adapter<ChangeServerAdapter.ServerViewHolder> {
    public List<ChangeServerBean> servers;
    public Context context;
    /**
     * Position of the row the user checked in this adapter, or -1 before any check; binding that
     * row performs the switch.
     */
    public int selectedIndex = -1;
    /**
     * Name of the row just checked, so its button shows as selected during the redraw; cleared
     * again once the switch is committed.
     */
    public String selectedName = "";
    /**
     * Set once in the constructor and set again on each bind that finds a flag asset.
     */
    public AssetManager assets ;


    public ChangeServerAdapter(Context context, List<ChangeServerBean> servers) {
        this.context = context;
        this.servers = servers;
        this.assets = context.getAssets();
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_server, parent, false);
        return new ServerViewHolder(itemView);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(ServerViewHolder holder, @SuppressLint("RecyclerView") int position) {

        try {

            // The asset name is the lower-cased code plus ".png", so code "DE" looks up "de.png";
            // lower-casing uses the device's default locale.
            String lowerCase = servers.get(position).getCode().toLowerCase(Locale.getDefault());
            // When no asset matches, no image is set on this row's view.
            if(AssetHelper.hasAsset(context,lowerCase+".png")){
                assets= context.getAssets();
                Bitmap bitmap;
                try (InputStream in = assets.open(lowerCase + ".png")) {
                    bitmap = BitmapFactory.decodeStream(in);
                    holder.flagImage.setImageBitmap(bitmap);
                } catch (Exception e) {
                    VpnLogcat.error(e.toString());
                }
            }


            String name = servers.get(position).getName();
            holder.nameText.setText(TextUtils.isEmpty(name) ? "" : name);

            String usage = servers.get(position).getUsage();
            // Usage is parsed as a float and rounded, so "67.4" shows as "67%"; a non-numeric
            // value throws and drops to the catch at the end, leaving the remaining fields of this
            // row unbound.
            holder.usageText.setText(TextUtils.isEmpty(usage) ? "" : Math.round(Float.parseFloat(usage)) + "%");
            if (!TextUtils.isEmpty(usage)) {
                // Thresholds use the rounded value: up to 50 is green, 51 to 80 yellow, above 80
                // red; "50.4" rounds to 50 and is green, "50.5" rounds to 51 and is yellow.
                if (Math.round(Float.parseFloat(usage)) <= 50) {
                    holder.usageText.setTextColor(context.getResources().getColor(R.color.green_color));
                } else if (Math.round(Float.parseFloat(usage)) > 50 && Math.round(Float.parseFloat(usage)) <= 80) {
                    holder.usageText.setTextColor(context.getResources().getColor(R.color.yellow_color));
                } else {
                    holder.usageText.setTextColor(context.getResources().getColor(R.color.red_color));
                }
            }

            int delayTime = servers.get(position).getDelayTime();
            holder.latencyText.setText(TextUtils.isEmpty(String.valueOf(delayTime)) ? "" : String.valueOf(delayTime));
            // Latency below 200 is green, 200 to 999 yellow, 1000 or more red; for example 200 is
            // yellow and 999 is yellow.
            if (delayTime < 200) {
                holder.latencyText.setTextColor(context.getResources().getColor(R.color.green_color));
            } else if (delayTime < 1000) {
                holder.latencyText.setTextColor(context.getResources().getColor(R.color.yellow_color));
            } else {
                holder.latencyText.setTextColor(context.getResources().getColor(R.color.red_color));
            }

            // Seeds SELECTED_POSITION with "0" the first time any row is bound while the
            // preference is empty.
            if (TextUtils.isEmpty(PreferenceHelper.getString(Constant.SELECTED_POSITION))){
                PreferenceHelper.putString(Constant.SELECTED_POSITION,String.valueOf(0));
            }

            // Marks the row checked most recently while the whole list redraws.
            if (servers.get(position).getName().equals(selectedName)) {
                holder.selectButton.setBackgroundResource(R.mipmap.select);
            }


            // The listener captures the position from this bind; notifyDataSetChanged rebinds
            // every row, so the checked row reaches the selectedIndex branch below.
            holder.selectButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if(isChecked){
                    selectedIndex = position;
                    selectedName = servers.get(position).getName();
                    notifyDataSetChanged();
                }
            });
            // The selection is committed during binding, not in the click handler, so it runs when
            // the checked row is redrawn.
            if (selectedIndex == position) {
                String ip = servers.get(selectedIndex).getIp();
                String port = servers.get(selectedIndex).getPort();
                String serverName = servers.get(selectedIndex).getName();
                String code = servers.get(selectedIndex).getCode();
                PreferenceHelper.putString("CURRENT_SERVER_NAME", serverName);
                // CURRENT_IP must be read before it is overwritten below: LAST_URL becomes "1"
                // when the chosen IP equals the one already stored and "2" otherwise.
                String currentIp = PreferenceHelper.getString("CURRENT_IP");
                PreferenceHelper.putString("LAST_URL", currentIp.equals(ip) ? "1" : "2");
                PreferenceHelper.putString("COUNTRY_SERVER_CODE", code);
                PreferenceHelper.putString("CURRENT_IP", ip);
                PreferenceHelper.putString("CURRENT_PORT", port);
                PreferenceHelper.putString(Constant.SELECTED_POSITION, String.valueOf(selectedIndex));
                // Cleared so that later redraws mark rows only by the stored CURRENT_SERVER_NAME.
                selectedName = "";
                holder.selectButton.setBackgroundResource(R.mipmap.select);

                // Opens NewMainActivity with AUTO_LOGIN set, then finishes the activities held by
                // App's stack, which closes this screen.
                Intent intentService = new Intent();
                intentService.putExtra("AUTO_LOGIN", true);
                intentService.setClass(context, NewMainActivity.class);
                context.startActivity(intentService);
                App.getActivityStack().finishActivities();

            } else {
                // Rows other than the one just checked show as selected when they hold the server
                // name saved earlier, so the current server stays marked when the list is opened
                // again.
                if (PreferenceHelper.getString("CURRENT_SERVER_NAME").equals(servers.get(position).getName())) {
                    holder.selectButton.setBackgroundResource(R.mipmap.select);
                } else {
                    holder.selectButton.setBackgroundResource(R.mipmap.unselect);
                }
            }

        }catch (Exception e){
            // Any exception stops binding of the rest of this row; it is printed and logged, and
            // the list keeps running.
            e.printStackTrace();
            VpnLogcat.error(e.toString());
        }



    }




    @Override
    public int getItemCount() {
        return servers.size();
    }

    /**
     * Caches the row's views once per inflated item so binding does not search the layout again.
     */
    public class ServerViewHolder extends RecyclerView.ViewHolder{
        public ImageView flagImage;
        public TextView nameText,usageText,latencyText;
        public RadioButton selectButton;
        public ServerViewHolder(@NonNull View itemView) {
            super(itemView);

            flagImage = itemView.findViewById(R.id.iv_gq);
            nameText = itemView.findViewById(R.id.tv_country_name);
            usageText = itemView.findViewById(R.id.tv_usage);
            latencyText = itemView.findViewById(R.id.tv_latency);
            selectButton = itemView.findViewById(R.id.img_button);

        }
    }


}
