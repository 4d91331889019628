package com.talletia.iptvclient.android.mobile.personaltag.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.viewgroup.dragtag.DragTagAdapter;
import com.talletia.iptvclient.android.common.customview.viewgroup.dragtag.DragTagTouchCallback;
import com.talletia.iptvclient.android.common.customview.viewgroup.dragtag.SpaceItemDecoration;
import com.talletia.iptvclient.android.common.eventbus.tag.TagChangedEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.TabInfo;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.swipeback.SwipeBackLayout;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.personaltag.model.PersonalTagItem;
import com.talletia.iptvclient.android.mobile.personaltag.model.PersonalTagManager;
import com.talletia.iptvclient.android.mobile.personaltag.ui.Tag;
import com.talletia.iptvclient.android.mobile.personaltag.ui.TagListView;
import com.talletia.iptvclient.android.mobile.personaltag.ui.TagView;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import skin.loader.base.core.manager.ThemeManager;

/**
 * Lets the user pick favorite tags from a paged hot-tag panel. The changes are sent to the server
 * when the page is left by the back button or by swiping.
 */
public class PersonalizedTagFragment extends SupportFragment implements SwipeBackLayout.OnSwipeListener {
	static String TAG = PersonalizedTagFragment.class.getSimpleName();
	private View rootView;
	private Button backButton;
	private TextView batchText;
	private LinearLayout emptyLayout;
	private RecyclerView recyclerView;
	private TagListView hotTagListView;
	private TextView favoriteCountText;
	private LinearLayout batchLayout;
	ArrayList<Tag> selectedTags;

	/**
	 * Adapter instance for the selected-tags RecyclerView
	 */
	DragTagAdapter tagAdapter;

	/**
	 * Full list of hot/popular tags fetched from the server
	 */
	ArrayList<PersonalTagItem> hotTags;

	/**
	 * The user's current favorite tags
	 */
	ArrayList<PersonalTagItem> favoriteTags = new ArrayList();

	/**
	 * Paging state
	 */
	int pageIndex = 0;
	/**
	 * A page holds pageSize (20) hot tags.
	 */
	private int hotTagCount = 0;
	private int pageSize = 20;
	int pageCount = 1;

	private ArrayList<Tag> hotTagsOnPage;

	/**
	 * Snapshot of favorites taken when the list was set up, used to diff
	 * changes
	 */
	private ArrayList<PersonalTagItem> lastSavedFavorites;
	/**
	 * dataLoaded makes back handling in i() run only once, even if back is pressed again before
	 * the activity finishes.
	 */
	int lastTagIndex = -1;
	private boolean dataLoaded = false;

	/**
	 * Tags that need to be added to or removed from server-side favorites
	 */
	private ArrayList<PersonalTagItem> tagsToAdd;

	private ArrayList<PersonalTagItem> tagsToRemove;

	/**
	 * Initializes the fragment by registering a callback that requests the
	 * hot-tag list from the server.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The hot-tag request is not started here; it is deferred to the registered callback.
		super.onCreate(savedInstanceState);

		// Register the callback that requests the hot tags
		this.setEnterAnimationCallback(new PersonalizedTagInitializer(this));
	}

	/**
	 * Creates the root view and initializes all UI widgets.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.personalized_tag_frament, (ViewGroup) null);
		this.initViews(rootView);
		this.rootView = rootView;
		this.bindListeners();

		return this.rootView;
	}

	/**
	 * Called after the fragment has been created and attached to the activity.
	 * Sets up the RecyclerView adapter and loads local favorites.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.setupRecyclerView();
		this.loadLocalFavorites();
	}

	/**
	 * Finds all views by ID and applies UI style wrappers.
	 */
	private void initViews(View rootView) {

		// Spacer below the status bar
		TextView statusBarSpacer = (TextView) rootView.findViewById(android.support.design.R.id.top);

		// The spacer is sized to the status bar so the header sits below it. A non-positive height
		// falls back to 60 px.
		int statusHeight = StatusBarUtil.getStatusBarHeight();
		int spacerHeight;
		if (statusHeight > 0) {
			spacerHeight = statusHeight;
		} else {
			// Fall back to 60 when the height is unknown
			spacerHeight = 60;
		}

		statusBarSpacer.setHeight(spacerHeight);
		statusBarSpacer.setVisibility(View.VISIBLE);

		// Back button (top-left)
		this.backButton = (Button) rootView.findViewById(R.id.btn_back);
		this.backButton.setVisibility(View.VISIBLE);

		// Header title
		TextView headerTitle = (TextView) rootView.findViewById(R.id.title_txt);
		headerTitle.setText(R.string.favorite_personalized_tags);

		// Empty state
		this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_favorite_tag_empty);

		// Selected tags display area
		this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		// Hot/popular tags display area
		this.hotTagListView = (TagListView) rootView.findViewById(R.id.hot_tag);

		// Favorite count label
		this.favoriteCountText = (TextView) rootView.findViewById(R.id.txt_favorite_tag);
		this.favoriteCountText.setText(StringResolver.getString(R.string.my_favorite_personalized_tags));

		// Batch refresh button container
		this.batchLayout = (LinearLayout) rootView.findViewById(R.id.ll_batch);
		this.batchText = (TextView) rootView.findViewById(R.id.txt_batch);

		ViewUtils.adaptView(rootView.findViewById(R.id.scrollview_content));
		ViewUtils.adaptView(rootView.findViewById(R.id.ll_content));
		ViewUtils.adaptView(rootView.findViewById(R.id.title_rlayout));
		ViewUtils.adaptView(headerTitle);
		ViewUtils.adaptView(rootView.findViewById(R.id.header_bottom_line));
		ViewUtils.adaptView(backButton);

		ViewUtils.adaptView(rootView.findViewById(R.id.ll_favorite_tag));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_favorite_tag));
		ViewUtils.adaptView(rootView.findViewById(R.id.ll_favorite_tag_empty));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_favorite_empty_front));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_favorite_empty_back));
		ViewUtils.adaptView(rootView.findViewById(R.id.recycle_view));
		ViewUtils.adaptView(rootView.findViewById(R.id.hot_tag));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_hot_tag));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_tips));
		ViewUtils.adaptView(rootView.findViewById(R.id.ll_batch));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_batch));
		ViewUtils.adaptView(rootView.findViewById(R.id.txt_huanhuan));

		// Set static text labels
		((TextView) rootView.findViewById(R.id.txt_tips))
				.setText(StringResolver.getString(R.string.add_personalized_tag_tips));
		((TextView) rootView.findViewById(R.id.txt_favorite_empty_front))
				.setText(StringResolver.getString(R.string.favorite_tag_empty_front));
		((TextView) rootView.findViewById(R.id.txt_favorite_empty_back))
				.setText(StringResolver.getString(R.string.favorite_tag_empty_back));
		((TextView) rootView.findViewById(R.id.txt_hot_tag))
				.setText(StringResolver.getString(R.string.hot_personalized_tags));
		((TextView) rootView.findViewById(R.id.txt_batch))
				.setText(StringResolver.getString(R.string.another_batch));

		// This overwrites the unformatted label set above. The string resource must contain one
		// format placeholder for the count.
		Resources res = this.activity.getResources();
		Object[] tagCount = new Object[]{Integer.valueOf(0)};
		this.favoriteCountText.setText(String.format(res
				.getString(R.string.my_favorite_personalized_tags), tagCount));

		// Initial visibility state
		this.batchLayout.setVisibility(View.GONE);
		this.emptyLayout.setVisibility(View.VISIBLE);
		this.recyclerView.setVisibility(View.GONE);
	}

	/**
	 * Registers click listeners for the back button, batch refresh, and tag
	 * selection.
	 */
	private void bindListeners() {

		// Back button
		this.backButton.setOnClickListener(new SaveTagsClickListener(this));

		// Batch refresh button
		this.batchLayout.setOnClickListener(new CycleClickListener(this));

		// Tag click callback from TagListView
		this.hotTagListView.setTagClickListener(new TagSelectListener(this));
	}

	/**
	 * Handles back navigation: syncs tag changes then closes the page.
	 */
	@Override
	public boolean onBackPressed() {
		// Returning true consumes back. The sync and close happen only on the first call.
		if (!this.dataLoaded) {
			// The adapter's list is the source of truth here, because dragging can reorder it.
			this.selectedTags = (ArrayList) this.tagAdapter.getTagList();
			if (this.selectedTags != null && this.selectedTags.size() > 0) {

				// Clear previously collected favorites
				this.favoriteTags.clear();

				// Re-populate from the current selected state
				for (int i = 0; i < this.selectedTags.size(); i++) {
					PersonalTagItem tagItem = new PersonalTagItem();
					tagItem.setImgPath(this.selectedTags.get(i).getImgpath());
					tagItem.setTitle(this.selectedTags.get(i).getTitle());
					tagItem.setTagId(this.selectedTags.get(i).getTagid());
					tagItem.setSource("PersonnalizedTag");
					this.favoriteTags.add(tagItem);
				}

			}

			// Sync favorites with the server
			this.syncTagChanges();

			// Close this fragment page
			this.closeActivity();

			this.dataLoaded = true;
		}
		return true;
	}

	/**
	 * Loads the favorite tags from the tag manager. Each TabInfo is converted
	 * to a PersonalTagItem.
	 */
	public void loadLocalFavorites() {
		// Each TabInfo becomes a PersonalTagItem with no image path. If the manager returns null,
		// favoriteTags is left untouched.
		ArrayList<TabInfo> localTags = PersonalTagManager.getInstance().getTagList();
		if (localTags != null) {

			if (this.favoriteTags != null) {
				this.favoriteTags.clear();
			} else {
				this.favoriteTags = new ArrayList();
			}

			for (TabInfo tabInfo : localTags) {
				PersonalTagItem tagItem = new PersonalTagItem();
				tagItem.setSource("PersonnalizedTag");
				tagItem.setTagId(tabInfo.getTagId());
				tagItem.setTitle(tabInfo.getTabName());
				this.favoriteTags.add(tagItem);
			}
		}
	}

	/**
	 * Called when an already-selected tag is clicked, deselecting it. Removes
	 * the tag from the selected list, restores its look in the hot-tag panel,
	 * and updates the favorite count display.
	 */
	void deselectTag(TextView textView, Tag tag) {

		// Both tagId and title must be non-null here, since equals is called on them.
		if (this.selectedTags.contains(tag)) {
			this.selectedTags.remove(tag);
			this.tagAdapter.notifyDataSetChanged();

			for (PersonalTagItem favoriteTag : this.favoriteTags) {
				if (favoriteTag.getTagId().equals(tag.getTagid())
						&& favoriteTag.getTitle().equals(tag.getTitle())) {
					this.favoriteTags.remove(favoriteTag);
					// The break is required. Removing from favoriteTags and then continuing the
					// for-each would throw ConcurrentModificationException.
					break;
				}
			}
		}

		// Restore the tag appearance in the hot-tag panel
		if (this.hotTagsOnPage != null) {
			// A hot tag counts as the same tag only when both title and tagId match.
			for (Tag hotTag : this.hotTagsOnPage) {
				if (hotTag.getTitle().equals(tag.getTitle())
						&& hotTag.getTagid().equals(tag.getTagid())) {

					TagView hotTagView = (TagView) this.hotTagListView.findTagView(hotTag);
					if (hotTagView != null) {
						// Restore to default tag_normal background
						hotTagView.setBackground(ThemeManager.getInstance()
								.getDrawable(R.drawable.tag_normal));
						// Registers the view with the theme manager so the restored look survives
						// a skin change.
						this.activity
								.registerThemeAttr(hotTagView, "background", R.drawable.tag_normal);

						// Restore text color to default
						hotTagView.setTextColor(ThemeManager.getInstance()
								.getColor(R.color.home_tag_itemstrokenormal_bg));
						this.activity.registerThemeAttr(hotTagView, "textColor",
								R.color.home_tag_itemstrokenormal_bg);
					}
				}
			}
		}

		// Update the count label
		this.refreshFavoriteState();
	}

	/**
	 * Called when a tag is clicked to select it: changes its background to
	 * tag_checked_normal and adds it to the selected list.
	 */
	void selectTag(TagView tagView, Tag tag) {

		// Change tag background to selected state (tag_checked_normal)
		tagView.setBackground(ThemeManager.getInstance().getDrawable(
				R.drawable.tag_checked_normal));
		// Registering the attribute keeps the selected look when the skin changes.
		this.activity.registerThemeAttr(tagView, "background",
				R.drawable.tag_checked_normal);

		// Change text color to selected state
		tagView.setTextColor(ThemeManager.getInstance().getColor(
				R.color.home_tag_textcolor));
		this.activity.registerThemeAttr(tagView, "textColor",
				R.color.home_tag_textcolor);

		// Add to selected list
		this.selectedTags.add(tag);
		this.tagAdapter.notifyDataSetChanged();

		PersonalTagItem tagItem = new PersonalTagItem();
		tagItem.setImgPath(tag.getImgpath());
		tagItem.setTitle(tag.getTitle());
		tagItem.setTagId(tag.getTagid());
		tagItem.setSource("PersonnalizedTag");
		this.favoriteTags.add(tagItem);

		// Update the count label
		this.refreshFavoriteState();
	}

	/**
	 * Refreshes UI state based on whether any favorites are currently
	 * selected. When there are selected tags, hide the empty state and
	 * display the RecyclerView with an updated count. When empty, show the
	 * empty placeholder and hide the RecyclerView.
	 */
	private void refreshFavoriteState() {

		if (this.selectedTags != null && this.selectedTags.size() != 0) {

			this.emptyLayout.setVisibility(View.GONE);
			this.recyclerView.setVisibility(View.VISIBLE);
			Resources res = this.activity.getResources();
			Object[] selectCount = new Object[]{Integer.valueOf(this.selectedTags.size())};
			this.favoriteCountText.setText(
					String.format(res.getString(R.string.my_favorite_personalized_tags), selectCount));
		} else {
			this.emptyLayout.setVisibility(View.VISIBLE);
			this.recyclerView.setVisibility(View.GONE);
			Resources res = this.activity.getResources();
			Object[] emptyCount = new Object[]{Integer.valueOf(0)};
			this.favoriteCountText
					.setText(String.format(res.getString(R.string.my_favorite_personalized_tags), emptyCount));
		}

		// Run the follow-up task after a short delay
		Handler handler = new Handler();
		Runnable refreshTask = new ResetStateRunnable(this);
		handler.postDelayed(refreshTask, 100L);
	}

	/**
	 * Initialize the RecyclerView: populates the selected list and binds the
	 * adapter in a five-column grid.
	 */
	private void setupRecyclerView() {
		if (this.selectedTags == null) {
			this.selectedTags = new ArrayList();
		} else {
			this.selectedTags.clear();
		}

		for (int i = 0; i < this.favoriteTags.size(); i++) {
			Tag tag = new Tag();
			// The id is the position in the selected list, not the server tag id.
			tag.setId(i);
			tag.setChecked(false);
			tag.setTagid(favoriteTags.get(i).getTagId());
			tag.setImgpath(favoriteTags.get(i).getImgPath());
			tag.setTitle(favoriteTags.get(i).getTitle());
			this.selectedTags.add(tag);
		}

		this.tagAdapter = new DragTagAdapter(this.selectedTags, false);
		// Five columns with 30 px spacing between items.
		this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 5));
		this.recyclerView.setHasFixedSize(true);
		this.recyclerView.addItemDecoration(new SpaceItemDecoration(30));

		DragTagTouchCallback tapUpTouchHelper = new DragTagTouchCallback(this.tagAdapter, false,
				true, this.activity);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(tapUpTouchHelper);
		itemTouchHelper.attachToRecyclerView(this.recyclerView);

		TagItemCallback tagItemCallback = new TagItemCallback(this, this.recyclerView, itemTouchHelper);
		this.recyclerView.addOnItemTouchListener(tagItemCallback);
		this.recyclerView.setAdapter(this.tagAdapter);

		// This copies references into a separate list. Later clear() or add() calls on
		// favoriteTags do not change this snapshot, which syncTagChanges diffs against.
		if (this.lastSavedFavorites == null) {
			this.lastSavedFavorites = new ArrayList();
		} else {
			this.lastSavedFavorites.clear();
		}

		for (PersonalTagItem savedTag : this.favoriteTags) {
			this.lastSavedFavorites.add(savedTag);
		}

		this.refreshFavoriteState();
	}

	final void showHotTagPage() {
		this.hotTagCount = this.hotTags.size();
		// For example, 45 hot tags with pageSize 20 gives pageCount 45/20 + 1 = 3.
		this.pageCount = this.hotTagCount / this.pageSize + 1;

		//Only show the batch-refresh button when there are more tags than fit on one page
		if (this.hotTagCount > this.pageSize) {
			this.batchLayout.setVisibility(View.VISIBLE);
		} else {
			this.batchLayout.setVisibility(View.GONE);
		}

		if (this.hotTagsOnPage == null) {
			this.hotTagsOnPage = new ArrayList();
		} else {
			this.hotTagsOnPage.clear();
		}

		// For example, with 45 tags on pageIndex 2, startIndex is 40 and count is 5. If startIndex
		// exceeds hotTagCount, count is negative and the loop adds nothing.
		int startIndex = this.pageIndex * this.pageSize;
		int count = this.hotTagCount - startIndex > this.pageSize
				? this.pageSize
				: this.hotTagCount - startIndex;
		int position = 0;

		for (int i = startIndex; i < this.pageIndex * this.pageSize + count; i++) {
			Tag tag = new Tag();
			// position restarts at 0 for each page.
			tag.setId(position);
			tag.setChecked(false);
			tag.setTagid(this.hotTags.get(i).getTagId());
			tag.setImgpath(this.hotTags.get(i).getImgPath());
			tag.setTitle(this.hotTags.get(i).getTitle());
			this.hotTagsOnPage.add(tag);
			++position;
		}

		this.hotTagListView.setTags(this.hotTagsOnPage, true);
		// This must run after setTags, because findTagView only finds views for the tags just set.
		this.markSelectedHotTags();
	}

	/**
	 * Updates the display state of hot tags that match already-selected
	 * favorites. Does nothing if either list is empty.
	 */
	private void markSelectedHotTags() {
		// Matches on both tagId and title. After the first match, the inner loop stops.
		if (this.selectedTags != null && this.hotTagsOnPage != null) {
			if (this.selectedTags.size() != 0) {
				if (this.hotTagsOnPage.size() != 0) {
					for (Tag hotTag : this.hotTagsOnPage) {
						for (Tag selectedTag : this.selectedTags) {
							if (hotTag.getTagid().equals(selectedTag.getTagid())
									&& hotTag.getTitle().equals(selectedTag.getTitle())) {

								TagView hotTagView = (TagView) this.hotTagListView.findTagView(hotTag);
								if (hotTagView != null) {
									hotTagView.setBackground(ThemeManager.getInstance()
											.getDrawable(R.drawable.tag_checked_normal));
									this.activity
											.registerThemeAttr(hotTagView, "background", R.drawable.tag_checked_normal);
									hotTagView.setTextColor(ThemeManager.getInstance()
											.getColor(R.color.home_tag_textcolor));
									this.activity.registerThemeAttr(hotTagView, "textColor",
											R.color.home_tag_textcolor);
								}

								break;
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Syncs the current selected state back to the server.
	 * All current favoriteTags are sent as the add set; entries of
	 * lastSavedFavorites no longer among favoriteTags form the remove set.
	 * Then calls the corresponding API and posts a change event.
	 */
	final void syncTagChanges() {

		// These fields are read by buildSettingTagsJson, so they must be filled before either
		// submit call.
		this.tagsToAdd = new ArrayList();
		this.tagsToRemove = new ArrayList();

		// Build the add list from current favoriteTags
		if (this.favoriteTags != null) {
			// Every current favorite goes into the add set, not just the newly chosen ones.
			for (PersonalTagItem tagItem : this.favoriteTags) {
				this.tagsToAdd.add(tagItem);
			}
		}

		// Build the remove list: tags that were saved but are no longer selected
		if (this.lastSavedFavorites != null) {
			for (PersonalTagItem savedTagItem : this.lastSavedFavorites) {
				boolean inFavorites = false;
				if (this.favoriteTags != null) {
					// Membership is decided by tagId alone, unlike the tagId-plus-title match used
					// for the UI.
					inFavorites = this.isFavorite(savedTagItem);
				}

				if (!inFavorites) {
					this.tagsToRemove.add(savedTagItem);
				}
			}
		}

		// Call server APIs to sync favorites
		if (this.tagsToAdd.size() > 0) {
			// The add and remove requests are independent. The event below is posted without
			// waiting for either response.
			this.submitAddedTags();
		}

		if (this.tagsToRemove.size() > 0) {
			this.submitRemovedTags();
		}

		EventBus.getDefault().post(new TagChangedEvent());
	}

	/**
	 * Checks whether a saved tag is still present in the current selected
	 * favorites list, matching by TagId.
	 */
	private boolean isFavorite(PersonalTagItem savedItem) {
		boolean isFavorite = false;
		for (int i = 0; i < this.favoriteTags.size(); i++) {
			// Every saved item must have a non-null tagId.
			if (savedItem.getTagId().equals(this.favoriteTags.get(i).getTagId())) {
				isFavorite = true;
				break;
			}
		}

		return isFavorite;
	}

	/**
	 * Submit the selected tags to the server
	 */
	private void submitAddedTags() {
		String serverHost = ServerAddress.getInstance().getRecommendServer();
		String API_ROOT = "http://{epgdomain}";
		String USERTAGSET_PATH = "/udas/rest/set/usertagset";
		// The whole template is replaced, so apiUrl is exactly the EPG address. requestUrl is that
		// address followed by the path.
		String apiUrl = API_ROOT.replace(API_ROOT, serverHost);
		String requestUrl = apiUrl + USERTAGSET_PATH;

		SDKNetHTTPRequest httpClient = new SDKNetHTTPRequest();
		httpClient.setHeader("Cookie", CookieHelper.getCookie());
		httpClient.setCharset("UTF-8");
		String body = this.buildSettingTagsJson(true);
		httpClient.setBody(body);
		AddTagsCallback responseHandler = new AddTagsCallback(this);
		// Asynchronous; the result arrives in AddTagsCallback.
		httpClient.startRequest(requestUrl, "Post", responseHandler);
	}

	/**
	 * Removes the specified tags from the server.
	 * Uses the /udas/rest/set/usertagset API:
	 * opflag=2 (delete), usercode=current user, tagids=comma-separated IDs, sid=2
	 */
	private void submitRemovedTags() {
		String serverHost = ServerAddress.getInstance().getRecommendServer();
		String API_ROOT = "http://{epgdomain}";
		String USERTAGSET_PATH = "/udas/rest/set/usertagset";
		String apiUrl = API_ROOT.replace(API_ROOT, serverHost);
		String requestUrl = apiUrl + USERTAGSET_PATH;

		SDKNetHTTPRequest httpClient = new SDKNetHTTPRequest();
		httpClient.setHeader("Cookie", CookieHelper.getCookie());
		httpClient.setCharset("UTF-8");
		String body = this.buildSettingTagsJson(false);
		httpClient.setBody(body);
		RemoveTagsCallback responseHandler = new RemoveTagsCallback(this);
		httpClient.startRequest(requestUrl, "Post", responseHandler);
	}

	/**
	 * Builds the request body for the usertagset API.
	 * <p>
	 * opflag="1": add (uses tagsToAdd)
	 * opflag="2": remove (uses tagsToRemove)
	 * usercode: the stored UserID
	 * tagids: comma-separated TagId list of the target tags
	 * sid: fixed "2"
	 */
	private String buildSettingTagsJson(boolean isAdd) {
		// For example, ids "a" and "b" with isAdd=true give
		// {"opflag":"1","usercode":...,"tagids":"a,b","sid":"2"}.
		JSONObject jsonObject = new JSONObject();

		try {
			String opFlag = isAdd ? "1" : "2";
			jsonObject.put("opflag", opFlag);

			// Current user's UserID
			String userCode = UiFrameConfig.getValue("UserID");
			jsonObject.put("usercode", userCode);

			StringBuffer tagIdsBuffer = new StringBuffer();
			if (isAdd) {
				// Add: use tagsToAdd
				for (PersonalTagItem tagItem : this.tagsToAdd) {
					tagIdsBuffer.append(tagItem.getTagId());
					tagIdsBuffer.append(",");
				}
			} else {
				// Remove: use tagsToRemove
				for (PersonalTagItem tagItem : this.tagsToRemove) {
					tagIdsBuffer.append(tagItem.getTagId());
					tagIdsBuffer.append(",");
				}
			}

			// Drops the trailing comma, so "a,b," becomes "a,b". An empty set leaves tagids as "".
			if (tagIdsBuffer.length() > 1) {
				tagIdsBuffer.deleteCharAt(tagIdsBuffer.length() - 1);
			}
			jsonObject.put("tagids", tagIdsBuffer.toString());
			jsonObject.put("sid", "2");
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		String jsonString = jsonObject.toString();
		LogEx.d(TAG, "convertToSettingTagsJson is " + jsonString);
		return jsonString;
	}

	/**
	 * Requests the hot/popular tags from the server
	 */
	final void requestHotTags() {
		// hotTags stays empty until the response callback fills it.
		if (this.hotTags == null) {
			this.hotTags = new ArrayList();
		} else {
			this.hotTags.clear();
		}

		String serverHost = ServerAddress.getInstance().getRecommendServer();
		String API_ROOT = "http://{epgdomain}";
		String QUERY_HOT_TAGS_PATH = "/udas/rest/query/topntags";
		String apiUrl = API_ROOT.replace(API_ROOT, serverHost);
		String requestUrl = apiUrl + QUERY_HOT_TAGS_PATH;

		SDKNetHTTPRequest httpClient = new SDKNetHTTPRequest();
		httpClient.setHeader("Cookie", CookieHelper.getCookie());
		httpClient.setCharset("UTF-8");
		String body = this.buildHotTagsJson();
		httpClient.setBody(body);

		HotTagsCallback responseHandler = new HotTagsCallback(this);
		// Asynchronous; HotTagsCallback handles the response.
		httpClient.startRequest(requestUrl, "Post", responseHandler);
	}

	/**
	 * Builds the request body for the topntags query
	 */
	private String buildHotTagsJson() {
		JSONObject jsonObject = new JSONObject();

		try {
			// Asks the server for up to 100 top tags; topn is sent as a string.
			String topn = String.valueOf(100);
			jsonObject.put("topn", topn);
			jsonObject.put("sid", "2");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		String jsonString = jsonObject.toString();
		LogEx.d(TAG, "convertToQueryHotTagsJson is " + jsonString);
		return jsonString;
	}

	@Override
	public void onSwipeBack(int swipeDirection) {
		// The swipe-back counterpart of i(). It has no dataLoaded guard, so each call syncs again.
		this.selectedTags = (ArrayList) this.tagAdapter.getTagList();

		// Rebuild favorites from the current selection
		if (this.selectedTags != null && this.selectedTags.size() > 0) {
			this.favoriteTags.clear();

			for (int i = 0; i < this.selectedTags.size(); i++) {
				PersonalTagItem tagItem = new PersonalTagItem();
				tagItem.setImgPath(this.selectedTags.get(i).getImgpath());
				tagItem.setTitle(this.selectedTags.get(i).getTitle());
				tagItem.setTagId(this.selectedTags.get(i).getTagid());
				tagItem.setSource("PersonnalizedTag");
				this.favoriteTags.add(tagItem);
			}
		}

		this.syncTagChanges();

		this.closeActivity();
	}

	@Override
	public void onDragStateChange(int state) {

	}

	@Override
	public void onDragScrolled(float swipeProgress) {

	}

	/**
	 * Does nothing if the fragment is already detached from its activity.
	 */
	final void closeActivity() {
		if (this.getActivity() != null) {
			this.getActivity().finish();
		}
	}
}
