/*
 * Fills an expandable list with fixed FAQ entries: five question titles, each with exactly one
 * answer string. groupTitles and childTexts are parallel arrays indexed by group position, and
 * every getter reads from them. The views for questions and answers are inflated once and reused
 * through a holder object stored in the view's tag. A question row's image switches with its
 * expanded state.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentetro.tools.R;

/**
 * FAQ问题列表适配器
 */
public class FaqAdapter extends BaseExpandableListAdapter {

    /**
     * The order here must match the rows of childTexts, because both are read with the same group
     * position.
     */
    public String[] groupTitles={"Why do I need a VPN?","How to use VPN?","Why does VPN fail to connect?","How can i close VPN?","How can VPN protect my data"};
    public String vpnDescription ="VPN is Virtual Network,By Using VPN,you can use public Wi-Fi securely,protect your privacy,bypass the web censorship and content surveillance and acess to the restricted contents";
    public String connectHint="Touch \"Connect\" button on the homepage.Also please \"TRUST THIS APPLICATION\" if your device asks for permission";
    public String refreshHint="Please touch the refresh button in the upper right corner.Then retry connecting";
    public String closeHint="Please touch the \"CONNECTED\" button to close VPN";
    public String securityNote="We use SSL encrypt your internet data.your data is undecipherable to prying eyes while in transit.Also,VPN does not log your activities.So please feel safe";

    /**
     * One row per question, each holding a single answer, so getChildrenCount returns 1 for every
     * group.
     */
    public String[][] childTexts={{vpnDescription},{connectHint},{refreshHint},{closeHint},{securityNote}};

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childTexts[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childTexts[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0 here, since each group has exactly one child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FaqGroupHolder holder;
        // Inflates only when the list offers no view to reuse; the holder stored in the tag spares
        // later calls the findViewById lookups.
        if(convertView == null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent,parent,false);
            holder=new FaqGroupHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(FaqGroupHolder)convertView.getTag();
        }
        // Expanded questions show the selected image and collapsed ones the unselected image.
        holder.arrowImage.setImageResource(isExpanded?R.mipmap.selected:R.mipmap.unselected);
        holder.titleText.setText(groupTitles[groupPosition]);
        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FaqChildHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false);
            holder = new FaqChildHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (FaqChildHolder) convertView.getTag();
        }
        holder.titleText.setText(childTexts[groupPosition][childPosition]);
        return convertView;
    }
    /**
     * Subclasses RecyclerView.ViewHolder only to hold the two looked-up views; this list does not
     * use RecyclerView itself.
     */
    public class FaqGroupHolder extends RecyclerView.ViewHolder{
        public ImageView arrowImage;
        public TextView titleText;
        public FaqGroupHolder(View itemView) {
            super(itemView);
            arrowImage = itemView.findViewById(R.id.img_parent);
            titleText = itemView.findViewById(R.id.tv_title);
        }
    }
    public class FaqChildHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public FaqChildHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_child_title);
        }
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers show text only and cannot be clicked.
        return false;
    }
}
