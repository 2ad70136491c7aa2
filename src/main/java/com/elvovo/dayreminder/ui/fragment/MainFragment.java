/*
 * Builds the main screen that lists days. onViewCreated binds the views, wires one list adapter
 * and the click handlers, restores the saved sort order, subscribes the adapter to the view
 * model's days and loads an interstitial ad. Every navigation from here (item click, add,
 * settings, about) goes through InterstitialAds.showThenRun with that ad. The sort order is kept
 * in shared preferences under daySortType: the options menu writes it and onViewCreated reads it
 * back. The view model is built lazily from the app database's DayDao.
 */
package com.elvovo.dayreminder.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvovo.dayreminder.R;
import com.elvovo.dayreminder.data.AppDatabase;
import com.elvovo.dayreminder.ui.acitivty.MainActivity;

import app.day.ui.DayAdapter;
import app.binding.MainBinding;
import app.day.db.DayDao;
import app.data.repository.DayRepository;
import app.model.Day;
import app.model.SortType;
import app.ui.action.OpenAddEditWithDayAction;
import app.viewmodel.MainViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class MainFragment extends Fragment {
    /**
     * Holds the view binding only while the view exists. It is set in onViewCreated and cleared in
     * onDestroyView.
     */
    public MainBinding binding;
    /**
     * Assigned and loaded at the end of onViewCreated. Every click path reads it and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created on the first getValue(), not at construction, because requireContext() throws until
     * the fragment is attached. The first use is in onViewCreated. The chain is database from the
     * context, then its DayDao, then a DayRepository, then the MainViewModel.
     */
    public final Lazy<MainViewModel> viewModel = LazyKt.lazy(new Function0<MainViewModel>() {
        @Override
        public MainViewModel invoke() {
            AppDatabase.Companion companion = AppDatabase.Companion;
            Context ctx = requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
            AppDatabase database = companion.getDatabase(ctx);
            DayDao dayDao = database.dayDao();
            DayRepository dayRepository = new DayRepository(dayDao);
            // Factory check: only MainViewModel can be created here
            if (!MainViewModel.class.isAssignableFrom(MainViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return new MainViewModel(dayRepository);
        }
    });

    public MainFragment() {
        // Passing the layout id lets Fragment inflate fragment_main itself, so onViewCreated
        // receives the inflated root.
        super(R.layout.fragment_main);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each required view is looked up in turn. The first missing one throws a
        // NullPointerException naming its resource id, so a layout lacking any of them fails as
        // soon as the screen opens.
        ImageView imageView = view.findViewById(R.id.app_bar_image);
        if (imageView != null) {
            AppBarLayout appBarLayout = view.findViewById(R.id.appbar);
            if (appBarLayout != null) {
                CollapsingToolbarLayout collapsingToolbarLayout = view.findViewById(R.id.collapsingToolbarLayout);
                if (collapsingToolbarLayout != null) {
                    FloatingActionButton floatingActionButton = view.findViewById(R.id.fabAdd);
                    if (floatingActionButton != null) {
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewDays);
                        if (recyclerView != null) {
                            Toolbar toolbar = view.findViewById(R.id.toolbar);
                            if (toolbar != null) {
                                TextView allDaysTextView = view.findViewById(R.id.twAllDays);
                                if (allDaysTextView != null) {
                                    // The root is cast to CoordinatorLayout, so the layout's root
                                    // must be one, or a ClassCastException follows.
                                    MainBinding viewBinding = new MainBinding((CoordinatorLayout) view, imageView, appBarLayout, collapsingToolbarLayout, floatingActionButton, recyclerView, toolbar, allDaysTextView);
                                    this.binding = viewBinding;

                    // Reference to onDayItemClick: shows the ad, then opens the clicked day
                    final class DayItemClick extends FunctionReferenceImpl implements Function1 {
                        /**
                         * Binds this fragment as the receiver, so invoke reads interstitialAd when
                         * an item is clicked rather than when the adapter is built.
                         */
                        DayItemClick(MainFragment fragment) {
                            super(1, fragment, MainFragment.class, "onDayItemClick",
                                    "onDayItemClick(Lapp/model/Day;)V", 0);
                        }

                        @Override
                        public Unit invoke(Object day) {
                            Intrinsics.checkNotNullParameter(day, "p1");
                            MainFragment fragment = (MainFragment) this.receiver;
                            InterstitialAd ad = fragment.interstitialAd;
                            if (ad != null) {
                                InterstitialAds.showThenRun(ad, new OpenAddEditWithDayAction(fragment, (Day) day));
                                return Unit.INSTANCE;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                                throw null;
                            }
                        }
                    }
                    // One adapter instance is shared by the RecyclerView, both click listeners and
                    // the days observer.
                    DayAdapter adapter = new DayAdapter(new DayItemClick(this));

                    // The host activity must be a MainActivity for the cast below. The binding's
                    // toolbar becomes its support action bar, so the title set next appears on
                    // that toolbar.
                    if (viewBinding != null) {
                        ((MainActivity) requireActivity()).setSupportActionBar(viewBinding.topAppbarToolbar);
                        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setTitle("Ana Sayfa");
                        }
                        // Without this call the fragment's onCreateOptionsMenu and
                        // onOptionsItemSelected are not invoked, so the sort and about items would
                        // not appear.
                        setHasOptionsMenu(true);

                        viewBinding.topAppbarToolbar.setNavigationIcon(R.drawable.ic_settings);
                        // Action 0 sends the settings icon to the settings screen, and action 1
                        // sends the add button to the add/edit screen.
                        viewBinding.topAppbarToolbar.setNavigationOnClickListener(new ClickListener(0, this, adapter));
                        viewBinding.fab.setOnClickListener(new ClickListener(1, this, adapter));

                        RecyclerView recyclerView2 = viewBinding.recyclerView;
                        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext()));
                        recyclerView2.setAdapter(adapter);
                    }

                    MainViewModel viewModel = this.viewModel.getValue();
                    Context ctx = requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                    Intrinsics.checkNotNullParameter(ctx, "context");
                    // packageName + "_preferences" in MODE_PRIVATE is the file Android's
                    // default shared preferences use, so both read the same values.
                    SharedPreferences sharedPreferences = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNull(sharedPreferences);

                    // Only the sort type is used here
                    sharedPreferences.getBoolean("notificationActive", true);
                    // parseInt still runs on the stored clock value, so a non-numeric value throws
                    // NumberFormatException here.
                    String clock = sharedPreferences.getString("clock", "9");
                    Intrinsics.checkNotNull(clock);
                    Integer.parseInt(clock);

                    // Defaults to DATE_ASC when nothing is saved. valueOf needs the exact constant
                    // name: "TITLE_DESC", written by onOptionsItemSelected, maps back to
                    // SortType.TITLE_DESC, while an unknown name throws IllegalArgumentException.
                    String sortName = sharedPreferences.getString("daySortType", SortType.DATE_ASC.name());
                    Intrinsics.checkNotNull(sortName);
                    SortType sortType = SortType.valueOf(sortName);

                    // Applies the restored order to the view model and then subscribes. The view
                    // lifecycle owner drops the observer when the view is destroyed, so a
                    // re-created view does not add a second subscriber.
                    viewModel.sortDays(sortType);
                    viewModel.days.observe(getViewLifecycleOwner(), new DaysObserver(adapter));

                    FragmentActivity activity = requireActivity();

                    // A new ad is created with the activity as context on each view creation, and
                    // loading starts at once. Assigning the field here makes it non-null for every
                    // click handler wired above, none of which can fire before this method
                    // returns.
                    interstitialAd = new InterstitialAd(activity);
                    interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                    interstitialAd.loadAd(adRequest);
                    return;
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.twAllDays)));
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerViewDays)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fabAdd)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.collapsingToolbarLayout)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.appbar)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.app_bar_image)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy, since the fragment object can outlive its view.
        this.binding = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the sort and about items that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_toolbar_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        boolean isSet = Objects.nonNull(null);
        SortType sortType = null;
        // Maps each sort menu item to its SortType. Any other item, including about, leaves
        // sortType null and skips the save-and-sort block.
        if (itemId == R.id.byDateASC) {
            sortType = SortType.DATE_ASC;
        } else if (R.id.byDateDESC == itemId) {
            sortType = SortType.DATE_DESC;
        } else if (R.id.byTitleASC == itemId) {
            sortType = SortType.TITLE_ASC;
        } else if (R.id.byTitleDESC == itemId) {
            sortType = SortType.TITLE_DESC;
        }

        if (sortType != null) {
            Context ctx = requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
            Intrinsics.checkNotNullParameter(ctx, "context");
            SharedPreferences sharedPreferences = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;
            if (isSet) {
                Intrinsics.checkNotNull(sharedPreferences);
                editor = sharedPreferences.edit();
                Intrinsics.checkNotNull(null);
                editor.putBoolean("notificationActive", ((Boolean) null).booleanValue());
                editor.apply();
            }
            if (isSet) {
                Intrinsics.checkNotNull(sharedPreferences);
                editor = sharedPreferences.edit();
                Intrinsics.checkNotNull(null);
                editor.putInt("clock", ((Integer) null).intValue());
                editor.apply();
            }
            // Saves the constant's name under daySortType, the key onViewCreated reads, so the
            // chosen order persists across launches.
            if (Objects.nonNull(sortType)) {
                Intrinsics.checkNotNull(sharedPreferences);
                editor = sharedPreferences.edit();
                Intrinsics.checkNotNull(sortType);
                editor.putString("daySortType", sortType.name());
                editor.apply();
            }

            // Applies the new order at once, without waiting for the view to be re-created.
            this.viewModel.getValue().sortDays(sortType);
        }

        // Checked separately from the sort branch. The about screen opens only through
        // InterstitialAds.showThenRun, whose callback navigates with the main-to-about action.
        if (item.getItemId() == R.id.about) {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                InterstitialAds.showThenRun(ad, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        NavHostFragment.findNavController(MainFragment.this).navigate(R.id.action_mainFragment_to_aboutFragment, null, null);
                        return Unit.INSTANCE;
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
        }

        // Returns true for every item, including unmatched ones, so each menu event is reported as
        // handled.
        return true;
    }
}
