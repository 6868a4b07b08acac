/*
 * Lists cards in a RecyclerView with one extra trailing item. Every position below cardList.size()
 * uses the card layout, and the final position uses an "add" layout whose tap opens
 * EditImageActivity. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder must
 * agree on this shape. The count is size plus one, and only the index equal to size gets
 * LAYOUT_ONE.
 */
package com.dalmero.stickermaker.gifmaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.activities.EditImageActivity;
import com.dalmero.stickermaker.gifmaker.utils.AppDatabase;
import com.dalmero.stickermaker.gifmaker.utils.Users;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * LAYOUT_ONE marks the add item and LAYOUT_TWO a card; these are the only values
     * getItemViewType returns.
     */
    private static final int LAYOUT_ONE = 0, LAYOUT_TWO = 1;
    private String name;
    private int size;
    AppDatabase ap;
    public  ArrayList<Users> cardList;
    ArrayList<Users>userList;
    Context context;

    private static final int TYPE_OTHER = 2;
    private static final int TYPE_FEATURED = 1;

    /**
     * cardList must not be null, since getItemCount and getItemViewType call size on it.
     */
    public MyAdapter(Context context, ArrayList<Users> cardList) {

        this.cardList = cardList;
        this.context = context;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = null;
        // getItemViewType returns only LAYOUT_ONE or LAYOUT_TWO, so one branch sets viewHolder.
        if(viewType==LAYOUT_TWO){
            v = inflater.inflate(R.layout.multi_card, null, false);
            viewHolder = new WebViewHolder(v);

        }else if (viewType==LAYOUT_ONE){
            v = inflater.inflate(R.layout.multi_second, null, false);
            viewHolder = new AddItemViewHolder(v);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast matches the holder that onCreateViewHolder built for the same view type.
        if (getItemViewType(position) == LAYOUT_TWO) {

            ((WebViewHolder) holder).bind(cardList);
        }else if (getItemViewType(position) == LAYOUT_ONE) {
            ((AddItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, EditImageActivity.class));
                }
            });
        }
    }

    // The extra last position holds the "add" item
    @Override
    public int getItemViewType(int position)
    {
        // With 3 cards, positions 0 to 2 are cards and position 3 is the add item; an empty list
        // yields just the add item at position 0.
        if(position == cardList.size())
            return LAYOUT_ONE;
        else
            return LAYOUT_TWO;
    }
    /**
     * Holder for a card row, keeping the layout_web container from multi_card.
     */
    public  class WebViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout2;

        public WebViewHolder(@NonNull View itemView) {
            super(itemView);

            layout2=itemView.findViewById(R.id.layout_web);

        }
        public void bind(ArrayList<Users> cardList) {

        }
    }
    /**
     * Holder for the trailing add row, keeping the layout_web_add container from multi_second.
     */
    public class AddItemViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout layout;
        public AddItemViewHolder(View itemView) {
            super(itemView);
            layout=itemView.findViewById(R.id.layout_web_add);

        }
    }





    @Override
    public int getItemCount() {

        // An empty list still yields a count of one.
        return cardList.size()+1;

    }

    /**
     * Callback that takes the tapped view and its adapter position.
     */
    public interface RecyclerViewClickListener {
        void onClick(View view, int position);
    }




}
