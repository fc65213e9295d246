/*
 * Binds the sites from SiteRepository to rows with a checkbox and a text label, and selectionMode
 * decides what the checkbox shows: 0 hides it, 1 shows each site's source flag, 2 its permit flag.
 * checkAll writes one flag to each site the repository returns, then redraws every row. Click and
 * long-click handlers are attached to each row when it is bound.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

public final class SelectableAdapter extends RecyclerView.Adapter {
   public int selectionMode;
   public final SelectionListener listener;
   public final List<SiteConfig> items;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = MiscHelpers.inflateLayout(parent, R.layout.adapter_site, parent, false);
      // missingId holds the checkbox id until the checkbox is found and then the text id, so the
      // exception names the first view that is absent.
      int missingId = R.id.check;
      MaterialCheckBox checkBox = (MaterialCheckBox)NullChecks.findChildViewById(view, R.id.check);
      if (checkBox != null) {
         missingId = R.id.text;
         TextView textView = (TextView)NullChecks.findChildViewById(view, R.id.text);
         if (textView != null) {
            LinearLayout root = (LinearLayout)view;
            ItemBinding binding = new ItemBinding(root, checkBox, textView, null, 3);
            return new ViewHolder(binding);
         }
      }
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolder viewHolder = (ViewHolder)holder;
      SiteConfig site = this.items.get(position);
      ((TextView)viewHolder.source.secondaryText).setText(site.getApi());
      MaterialCheckBox checkBox = (MaterialCheckBox)viewHolder.source.primaryText;
      int selectionMode = this.selectionMode;
      // Any mode other than 1 or 2, including 0, leaves the box unchecked; in mode 2 a site whose
      // permit() is true is shown checked.
      checkBox.setChecked(selectionMode == 1 ? site.source() : selectionMode == 2 ? site.permit() : false);
      ((TextView)viewHolder.source.secondaryText).setSelected(site.permit());
      ((TextView)viewHolder.source.secondaryText).setActivated(site.permit());
      ((MaterialCheckBox)viewHolder.source.primaryText).setVisibility(this.selectionMode == 0 ? View.GONE : View.VISIBLE);
      // New handlers are created on every bind, capturing this row's site and position.
      viewHolder.source.getRoot().setOnLongClickListener(new LongClickHandler(this, site, 1));
      viewHolder.source.getRoot().setOnClickListener(new ItemClickHandler(this, site, position, 2));
      ((TextView)viewHolder.source.secondaryText).setGravity(NullChecks.cipher() == 0 ? 17 : 8388611);
   }

   public SelectableAdapter(SelectionListener listener) {
      this.listener = listener;
      // The list is fetched once and kept, and getItemCount and binding use it, while checkAll
      // iterates whatever list the repository returns at that moment.
      this.items = SiteRepository.Holder.instance.getSites();
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   public final void checkAll(boolean checked) {
      // The two mode checks are independent; in mode 0 neither loop runs and only the redraw
      // happens.
      if (this.selectionMode == 1) {
         for (SiteConfig site : SiteRepository.Holder.instance.getSites()) {
            site.setSource(checked);
            site.strict();
         }
      }
      if (this.selectionMode == 2) {
         for (SiteConfig site : SiteRepository.Holder.instance.getSites()) {
            site.setPermit(checked);
            site.strict();
         }
      }
      // Every row is redrawn because any site's flag may have changed.
      notifyItemRangeChanged(0, getItemCount());
   }

   public interface SelectionListener {
      /** A row of the plain list (mode 0) was chosen. */
      void onItemClick(SiteConfig site);
   }

   public static final class ViewHolder extends RecyclerView.ViewHolder {
      public final ItemBinding source;

      public ViewHolder(ItemBinding source) {
         super(source.getRoot());
         this.source = source;
      }
   }
}
