/*
 * Shows one row per VpnServerModel level. Each row has a badge image chosen by the level number, a
 * lock icon that shows when the level is locked, and a nested RecyclerView listing the level's
 * servers. On every bind a new ServerSelectAdapter is built over that level's server list and its
 * lock flag. The adapter and a LinearLayoutManagerWrap are then attached to the row's inner list.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetro.tools.R;
import com.zentetro.tools.http.bean.VpnServerModel;
import com.zentetro.tools.view.LinearLayoutManagerWrap;

import java.util.List;

public class ServerLevelAdapter extends RecyclerView.Adapter<ServerLevelAdapter.LevelViewHolder> {
    public List<VpnServerModel> levels;
    public Activity activity;
    /**
     * Refers only to the inner adapter created by the most recent bind; each earlier row holds its
     * own adapter.
     */
    public ServerSelectAdapter serverAdapter;
    public ServerLevelAdapter(Activity activity,List<VpnServerModel> levels) {
        this.activity = activity;
        this.levels = levels;
    }


    @NonNull
    @Override
    public ServerLevelAdapter.LevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_country, parent, false);
        return new ServerLevelAdapter.LevelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerLevelAdapter.LevelViewHolder holder, int position) {


        // Only levels 1 to 5 set a badge; any other value leaves the background as it was, so a
        // reused row keeps the badge it showed last.
        switch(levels.get(position).getLevel()){
            case 1:
                holder.levelImage.setBackgroundResource(R.drawable.v1);
                break;
            case 2:
                holder.levelImage.setBackgroundResource(R.drawable.v2);
                break;
            case 3:
                holder.levelImage.setBackgroundResource(R.drawable.v3);
                break;
            case 4:
                holder.levelImage.setBackgroundResource(R.drawable.v4);
                break;
            case 5:
                holder.levelImage.setBackgroundResource(R.drawable.v5);
                break;
        }

        // Locked levels show the lock icon and unlocked levels hide it, also in a reused row view.
        holder.lockImage.setVisibility(levels.get(position).isLock() ? View.VISIBLE : View.GONE);

        // A new inner adapter and layout manager are made on each bind, so the inner list is
        // rebuilt each time the row is recycled.
        serverAdapter = new ServerSelectAdapter(activity,levels.get(position).getList(),levels.get(position).isLock());
        holder.recyclerView.setLayoutManager(new LinearLayoutManagerWrap(activity));
        holder.recyclerView.setAdapter(serverAdapter);
    }


    @Override
    public int getItemCount() {
        return levels.size();
    }


    /**
     * Holds the inner list and the two images of a level row, looked up once when the row is
     * inflated.
     */
    public class LevelViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView  recyclerView;
        public ImageView levelImage;
        public ImageView lockImage;
        public LevelViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_recycler);
            levelImage = itemView.findViewById(R.id.iv_level);
            lockImage = itemView.findViewById(R.id.iv_lock);
        }
    }


}
