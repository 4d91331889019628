/*
 * Base RecyclerView adapter that keeps a typed item list and can wrap it with an extra leading
 * row, a trailing load-state footer, or both, chosen by footerMode (1 leading row, 2 footer, 3
 * both, any other value neither). getItemCount, getItemViewType and toDataIndex apply the same
 * offset so adapter positions map onto items. onCreateViewHolder and onBindViewHolder send the
 * leading row to an ExtraViewCreator, the footer to FooterViewHolder, and every other row to the
 * subclass's createItemViewHolder and bindItemViewHolder. Each data row's view shares one click
 * handler and one long-click handler, which find their holder through the view tag.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoAdapter<T> extends RecyclerView.Adapter {
  private OnItemClickListener clickListener;
  private OnItemLongClickListener longClickListener;
  /**
   * Single instances shared by every data row; each finds its row through the ViewHolder stored in
   * the view's tag, so no per-row listener is allocated.
   */
  private ItemClickHandler clickHandler;
  private ItemLongClickHandler longClickHandler;
  /**
   * Takes one of the MODE_ constants and is read on every count, type and index computation, so
   * changing it shifts all positions without notifying the RecyclerView.
   */
  public int footerMode;

  private ExtraViewCreator extraViewCreator;

  protected ArrayList<T> items;
  protected LayoutInflater inflater;
  protected Context context;

  /**
   * One of the STATE_ constants; it decides what bindFooter shows, and starting at STATE_HIDE
   * keeps the footer collapsed.
   */
  private int loadState;
  private final static int STATE_HIDE = 1;
  private final static int STATE_LOADING = 2;
  private final static int STATE_NO_MORE = 3;
  private final static int STATE_LOAD_ERROR = 4;

  /**
   * Negative so they don't clash with the 0 that getItemViewType here returns for data rows.
   */
  private final static int FOOTER_VIEW_TYPE = -2;
  private final static int EXTRA_VIEW_TYPE = -1;

  private final static int MODE_HEADER_VIEW = 1;
  private final static int MODE_FOOTER_VIEW = 2;
  private final static int MODE_HEADER_AND_FOOTER_VIEW = 3;


  public BasePhotoAdapter(Context context, int footerMode) {
    this.context = context;
    items = new ArrayList<>();
    inflater = LayoutInflater.from(this.context);
    this.footerMode = footerMode;
    loadState = STATE_HIDE;
    initHandlers();
  }

  private void initHandlers() {
    clickHandler = new ItemClickHandler();
    longClickHandler = new ItemLongClickHandler();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh;
    switch (viewType) {

      case FOOTER_VIEW_TYPE:
        View footerView = inflater.inflate(R.layout.recycler_footer_view, parent, false);
        vh = new FooterViewHolder(footerView);
        break;

      case EXTRA_VIEW_TYPE:
        // The leading row can't be built without a creator, so a header mode with no creator fails
        // when that row is first created.
        if (extraViewCreator == null) {
          throw new IllegalArgumentException("you have to impl the interface when using this viewType");
        }
        vh = extraViewCreator.createExtraViewHolder(parent);
        break;

      default:
        vh = createItemViewHolder(parent, viewType);
        if (vh != null) {
          // The tag is what ItemClickHandler and ItemLongClickHandler read to find the holder's
          // adapter position.
          vh.itemView.setTag(vh);
          vh.itemView.setOnLongClickListener(longClickHandler);
          vh.itemView.setOnClickListener(clickHandler);
        }
        break;
    }

    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (holder.getItemViewType()) {

      case FOOTER_VIEW_TYPE:
        bindFooter(holder);
        break;

      case EXTRA_VIEW_TYPE:
        if (extraViewCreator != null) {
          extraViewCreator.bindExtraViewHolder(holder, position);
        }
        break;

      default:
        // Binds the item at the header-adjusted index, e.g. position 3 in mode 1 or 3 binds
        // items.get(2), while the raw adapter position is still passed on.
        bindItemViewHolder(holder, items.get(toDataIndex(position)), position);
        break;
    }
  }

  private void bindFooter(RecyclerView.ViewHolder holder) {
    FooterViewHolder fvh = (FooterViewHolder) holder;
    // Reset to visible first because a recycled footer may have been hidden by an earlier
    // STATE_HIDE bind.
    fvh.itemView.setVisibility(View.VISIBLE);
    switch (loadState) {
      case STATE_HIDE:
        fvh.itemView.setVisibility(View.GONE);
        break;
      case STATE_LOADING:
        fvh.footerText.setText(StringResolver.getString(R.string.state_loading));
        fvh.progressBar.setVisibility(View.VISIBLE);
        break;
      case STATE_NO_MORE:
        fvh.footerText.setText(StringResolver.getString(R.string.state_no_more));
        fvh.progressBar.setVisibility(View.GONE);
        break;
      case STATE_LOAD_ERROR:
        fvh.footerText.setText(StringResolver.getString(R.string.state_load_error));
        fvh.progressBar.setVisibility(View.GONE);
        break;
    }
  }

  private int toDataIndex(int position) {
    // Only modes with a leading row shift by one; position 0 in those modes yields -1, which
    // getItem treats as out of range.
    return footerMode == MODE_HEADER_VIEW || footerMode == MODE_HEADER_AND_FOOTER_VIEW ? position - 1 : position;
  }

  protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

  protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position);

  @Override
  public int getItemCount() {
    // Example: 5 items in mode 3 give 7 rows: position 0 is the leading row, 1 to 5 are items, and
    // 6 is the footer.
    if (footerMode == MODE_HEADER_VIEW || footerMode == MODE_FOOTER_VIEW) {
      return items.size() + 1;

    } else if (footerMode == MODE_HEADER_AND_FOOTER_VIEW) {
      return items.size() + 2;

    } else {
      return items.size();
    }

  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0 && (footerMode == MODE_HEADER_VIEW || footerMode == MODE_HEADER_AND_FOOTER_VIEW)) {
      return EXTRA_VIEW_TYPE;

    } else if (position + 1 == getItemCount() && (footerMode == MODE_FOOTER_VIEW || footerMode == MODE_HEADER_AND_FOOTER_VIEW)) {
      return FOOTER_VIEW_TYPE;

    } else {
      // All data rows share view type 0, so createItemViewHolder always receives 0 from this
      // class.
      return 0;
    }
  }

  /**
   * A null list leaves the current items in place; otherwise the list is cleared with a full
   * refresh and then reinserted.
   */
  public final void setData(List<T> data) {
    if (data == null) {
      return;
    }
    clear();
    addData(data);

  }

  public void addData(List<T> data) {
    if (data == null) {
      return;
    }
    int startPosition;
    startPosition = items.size();
    // Insertion starts after the existing items plus the leading row, e.g. 3 items in mode 1 plus
    // 2 new ones notify positions 4 and 5.
    if (footerMode == MODE_HEADER_VIEW || footerMode == MODE_HEADER_AND_FOOTER_VIEW) {
      startPosition += 1;
    }
    items.addAll(data);
    notifyItemRangeInserted(startPosition, data.size());
  }


  /**
   * Takes an adapter position, as passed to the click listeners, and returns null for the leading
   * row, the footer or NO_POSITION.
   */
  public final T getItem(int i) {
    int index = toDataIndex(i);
    if (index < 0 || index >= items.size()) {
      return null;
    }
    return items.get(index);
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.clickListener = listener;
  }

  private class ItemLongClickHandler implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
      boolean consumed = false;
      // The event is consumed only when a long-click listener is set; otherwise it is left
      // unhandled.
      if (longClickListener != null) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        longClickListener.onItemLongClick(holder.getAdapterPosition());
        consumed = true;
      }
      return consumed;
    }
  }

  private class ItemClickHandler implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      if (clickListener != null) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        // getAdapterPosition includes the leading-row offset, so listeners receive adapter
        // positions; pass them to getItem to reach the item.
        clickListener.onItemClick(holder.getAdapterPosition());
      }
    }
  }


  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  public interface OnItemLongClickListener {
    void onItemLongClick(int position);
  }

  public static class FooterViewHolder extends RecyclerView.ViewHolder {
    TextView footerText;
    ProgressBar progressBar;

    public FooterViewHolder(View view) {
      super(view);
      progressBar = (ProgressBar) view.findViewById(R.id.pb_footer);
      footerText = (TextView) view.findViewById(R.id.tv_footer);
    }
  }


  /**
   * Supplies the leading row's holder and binding; needed whenever footerMode includes a leading
   * row.
   */
  public interface ExtraViewCreator {
    RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent);
    void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position);

  }

}
