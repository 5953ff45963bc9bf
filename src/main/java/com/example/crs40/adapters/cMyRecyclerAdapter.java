/*
 * Turns a list of cMyRecyclerItem into RecyclerView rows: each item's header flag picks the view
 * type and with it the layout to inflate, and binding fills the name, an optional second line and
 * two status icons. Subclasses supply only OnClick, and ShowIn attaches the adapter. The layout
 * ids are read when a row is inflated, so setnItemLayout and setnHeaderLayout must be called
 * before ShowIn.
 */
package com.example.crs40.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.models.cMyRecyclerItem;

import java.util.List;

/**
 * List of cMyRecyclerItem rows: header rows use the header layout, the others the item layout.
 * Tapping a row calls OnClick with its position.
 */
public abstract class cMyRecyclerAdapter extends RecyclerView.Adapter<cMyRecyclerAdapter.ViewHolder> {

    /**
     * Rows are read from this list by index, so the position given to OnClick indexes it directly.
     */
    public List<cMyRecyclerItem> oList;
    Context oContext;
    int nItemLayout = R.layout.mylist_item;
    int nHeaderLayout = R.layout.mylist_header;

    public cMyRecyclerAdapter(Context oContext, List<cMyRecyclerItem> oList) {
        this.oContext = oContext;
        this.oList = oList;
    }

    public abstract void OnClick(int nID);

    public void setnItemLayout(int nItemLayout) { this.nItemLayout = nItemLayout; }

    public void setnHeaderLayout(int nHeaderLayout) { this.nHeaderLayout = nHeaderLayout; }

    // Shows this adapter in the list, one row under another with dividers.
    public void ShowIn(RecyclerView oRecyclerView) {
        oRecyclerView.setLayoutManager(new LinearLayoutManager(oContext));
        oRecyclerView.addItemDecoration(new DividerItemDecoration(oContext, DividerItemDecoration.VERTICAL));
        oRecyclerView.setAdapter(this);
    }

    // Icon numbers: 1 alarm, 2 not read, 4 warning, 5 normal; 0 shows no icon.
    static int GetIcon(int nIcon) {
        switch (nIcon) {
            case 1: return android.R.drawable.presence_busy;
            case 2: return android.R.drawable.presence_offline;
            case 4: return android.R.drawable.presence_away;
            case 5: return android.R.drawable.presence_online;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a header and 0 an item; onCreateViewHolder maps these to nHeaderLayout and
        // nItemLayout.
        return oList.get(position).islHeader() ? 1 : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int nViewType) {
        return new ViewHolder(LayoutInflater.from(oContext).inflate(nViewType == 1 ? nHeaderLayout : nItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        cMyRecyclerItem item = oList.get(position);
        holder.txtName.setText(item.getcName());
        // A layout without txtID1, where findViewById gives null, simply shows no second line; an
        // empty cID1, which is the item's default, hides the view so it takes no space.
        if (holder.txtID1 != null) {
            holder.txtID1.setText(item.getcID1());
            holder.txtID1.setVisibility(item.getcID1().isEmpty() ? View.GONE : View.VISIBLE);
        }
        SetIcon(holder.imgLeft, item.getnLeft_Icon());
        SetIcon(holder.imgRight, item.getnRight_Icon());
        // The position is read when the row is tapped, not captured at bind time, so a recycled
        // holder reports the row it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick(holder.getAdapterPosition());
            }
        });
    }

    static void SetIcon(ImageView oImage, int nIcon) {
        // Example: icon 3 has no drawable, so GetIcon gives 0 and the image is made INVISIBLE,
        // which keeps its space so the rows stay aligned.
        if (oImage == null) return;
        int nResource = GetIcon(nIcon);
        if (nResource != 0) oImage.setImageResource(nResource);
        oImage.setVisibility(nResource == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return oList.size();
    }

    /**
     * Holds the four views, found once per inflated row; any of them may be null when the layout
     * lacks its id, except txtName, which binding uses without a check.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtID1;
        ImageView imgLeft;
        ImageView imgRight;

        ViewHolder(View oView) {
            super(oView);
            txtName = oView.findViewById(R.id.txtName);
            txtID1 = oView.findViewById(R.id.txtID1);
            imgLeft = oView.findViewById(R.id.imgLeft);
            imgRight = oView.findViewById(R.id.imgRight);
        }
    }
}
