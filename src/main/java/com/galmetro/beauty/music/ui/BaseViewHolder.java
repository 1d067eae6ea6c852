/*
 * Base RecyclerView holder that runs initView on construction and, when given an
 * ItemClickListener, forwards clicks and long clicks on the whole row as the holder's adapter
 * position.
 */
package com.galmetro.beauty.music.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected ItemClickListener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    public BaseViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        // initView runs before any subclass constructor body or field initializer.
        initView();
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseViewHolder.this.listener != null) {
                    BaseViewHolder.this.listener.onItemClick(getAdapterPosition());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (BaseViewHolder.this.listener != null) {
                    BaseViewHolder.this.listener.onItemLongClick(getAdapterPosition());
                }
                // Returning true consumes the long press even with no listener, so a click is not
                // also sent.
                return true;
            }
        });
    }

    public abstract void initView();
}
