/*
 * Lists a transfer as a RecyclerView of mixed rows, where HeaderItem rows summarise one direction
 * and ContentItem rows show a single file. getItemViewType maps each item's class to view type 1
 * or 2, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills either the
 * header's direction, background and summary, or the file's icon, name, progress and completion
 * marks. The list is held by reference, so changes the caller makes to it show up on later binds.
 * Content holders keep their bound item so clickOpen can launch a viewer for the file.
 */
package net.renvano.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.genonbeta.TrebleShot.ad.OpenAdManager;
import androidx.documentfile.provider.DocumentFile;
import com.genonbeta.android.framework.util.FileUtils;

import f5.StringDecoder;

import files.transferany.R;

import java.util.List;

import q5.TransferGroup;
import q5.TransferObject;
import q5.TransferTask;

import t5.MimeIconUtils;

public class TransferProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final List<ListItem> items;

    public TransferProgressAdapter(List<ListItem> items)
    {
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        final ListItem item = items.get(position);
        // Every item must be a HeaderItem or a ContentItem: anything else gets type 2 and is cast
        // to ContentItem when it is bound.
        return item instanceof HeaderItem ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Type 1 takes layout bw for headers, and any other type takes layout bv for content rows.
        if (viewType == 1)
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bw, parent, false));
        else
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ListItem item = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            HeaderItem headerItem = (HeaderItem) item;

            // Incoming headers use text bi, align to the end and take background cr. Every other
            // direction uses text bk, start alignment and background cq.
            if (headerItem.direction == TransferTask.StatusType.INCOMING) {
                headerHolder.tvDirection.setText(R.string.bi);
                headerHolder.tvDirection.setGravity(Gravity.END);
                headerHolder.layoutBg.setBackgroundResource(R.drawable.cr);
            } else {
                headerHolder.tvDirection.setText(R.string.bk);
                headerHolder.tvDirection.setGravity(Gravity.START);
                headerHolder.layoutBg.setBackgroundResource(R.drawable.cq);
            }

            // Format bm receives the file count and the total size as rendered by
            // FileUtils.sizeExpression.
            headerHolder.tvSummary.setText(headerHolder.itemView.getContext().getString(R.string.bm,
                    headerItem.fileCount, FileUtils.sizeExpression(headerItem.totalSize, false)));
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            ContentItem contentItem = (ContentItem) item;

            // Stored so clickOpen acts on the item currently shown, since holders are reused
            // across positions.
            contentHolder.item = contentItem;
            if (contentItem.selected)
                contentHolder.layoutBg.setBackgroundResource(R.drawable.ct);
            else
                contentHolder.layoutBg.setBackgroundResource(R.drawable.cs);

            ImageView ivIcon = contentHolder.ivIcon;
            // Thumbnails load only when a file is set, showThumbnail is on and the file exists.
            // Glide then resizes the image to 160 pixels and crops it to the centre, showing the
            // MIME icon until the image arrives.
            if (contentItem.file != null && contentItem.showThumbnail && contentItem.file.exists()) {
                Glide.with(ivIcon.getContext())
                        .load(contentItem.file.getUri())
                        .placeholder(contentItem.getIcon(ivIcon.getContext()))
                        .override(160)
                        .centerCrop()
                        .into(ivIcon);
            } else {
                ivIcon.setImageDrawable(contentItem.getIcon(ivIcon.getContext()));
            }

            contentHolder.tvName.setText(contentItem.transferObject.name);

            // Example: with 512 bytes transferred of 2048, format bl gets the expressions for 512
            // and 2048. Once the status is COMPLETED, it gets the expression for 2048 twice.
            final String localSize = FileUtils.sizeExpression(contentItem.transferObject.transferred, false);
            final String allSize = FileUtils.sizeExpression(contentItem.transferObject.size, false);
            final boolean isCompleted = contentItem.transferObject.status.equals(TransferObject.Status.COMPLETED);
            contentHolder.tvSize.setText(contentHolder.itemView.getContext().getString(R.string.bl,
                    isCompleted ? allSize : localSize, allSize));

            // Incoming files can be opened once complete, others only show a check mark
            if (contentItem.transferObject.type == TransferTask.StatusType.INCOMING) {
                // Both views are set in each branch because a recycled holder may still carry the
                // marks of an earlier row.
                contentHolder.ivOk.setVisibility(View.GONE);
                contentHolder.tvOpen.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
            } else {
                contentHolder.ivOk.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
                contentHolder.tvOpen.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Base type for rows. It holds no data, and the view type depends only on whether a row is a
     * HeaderItem.
     */
    public static abstract class ListItem
    {

    }

    /**
     * Header row data, where direction picks the text, alignment and background, and totalSize and
     * fileCount fill the summary.
     */
    public static class HeaderItem extends ListItem
    {
        public TransferTask.StatusType direction;
        public long totalSize;
        public int fileCount;
    }

    /**
     * File row data. file starts null and showThumbnail starts false, so the caller must set both
     * for thumbnails, and file for opening.
     */
    public static class ContentItem extends ListItem
    {
        public boolean showThumbnail;
        public DocumentFile file;
        public TransferObject transferObject;
        public boolean selected;

        /**
         * colored becomes the selected flag, which picks background ct instead of cs on bind.
         */
        public ContentItem(boolean colored, TransferGroup group, TransferObject transferObject)
        {
            this.selected = colored;
            this.transferObject = transferObject;
        }

        /**
         * Looks up the drawable resource that MimeIconUtils gives for the object's MIME type and
         * tints it with colour bj.
         */
        public final Drawable getIcon(Context context)
        {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, MimeIconUtils.getIcon(transferObject.mimeType));

            drawable.setTint(context.getResources().getColor(R.color.bj));
            return drawable;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.kk)
        public LinearLayout layoutBg;
        @BindView(R.id.u4)
        public TextView tvDirection;
        @BindView(R.id.uv)
        public TextView tvSummary;

        public HeaderViewHolder(View rootView)
        {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder
    {
        public ContentItem item;
        @BindView(R.id.kk)
        public LinearLayout layoutBg;
        @BindView(R.id.jz)
        public ImageView ivIcon;
        @BindView(R.id.uh)
        public TextView tvName;
        @BindView(R.id.uq)
        public TextView tvSize;
        @BindView(R.id.k2)
        public ImageView ivOk;
        @BindView(R.id.uj)
        public TextView tvOpen;

        public ContentViewHolder(View rootView)
        {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        @OnClick
        public void clickOpen()
        {
            String message;
            if (item.file != null) {
                try {
                    Intent intent = FileUtils.getOpenIntent(itemView.getContext(), item.file);
                    itemView.getContext().startActivity(intent);
                    OpenAdManager.suppress(60L);
                    return;
                } catch (Exception e) {
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            Toast.makeText(itemView.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

}
