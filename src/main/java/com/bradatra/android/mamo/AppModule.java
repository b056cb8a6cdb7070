package com.bradatra.android.mamo;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import c.f.b.j;
import c.f.b.k;
import c.f.b.u;
import c.t;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.config.PartnerTheme;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.channelpicker.viewmodel.ChannelPickerContainerViewModel;
import com.bradatra.android.mamo.ui.channelpicker.viewmodel.ChannelPickerListViewModel;
import com.bradatra.android.mamo.ui.genres.collection.GenreCollectionViewModel;
import com.bradatra.android.mamo.ui.viewable.ViewableViewViewModel;

import org.koin.a.b.f_2;
import org.koin.a.b.g;

import java.util.Collection;

/**
 * Application level module.
 */
public final class AppModule {

    /**
     * Built once when the class loads and shared by every caller of getDefinition. The body of the
     * module comes from ModuleDefinition.INSTANCE.
     */
    private static final c.f.a.a_2<org.koin.b.a.a_2> definition = org.koin.b.c.a_2.a(null, false, false,
            ModuleDefinition.INSTANCE, 7, null);

    /**
     * Holds the module so DataManager is looked up again each time a view model is created. The
     * bean is registered as Factory, so every request gets a new view model.
     */
    static final class ChannelPickerListDefinition extends k<ChannelPickerListViewModel>
            implements c.f.a.b_2<org.koin.a.c.a_2, ChannelPickerListViewModel> {
        final org.koin.b.a.a_2 $module;

        ChannelPickerListDefinition(org.koin.b.a.a_2 module) {
            super(1);
            this.$module = module;
        }

        @Override
        public final ChannelPickerListViewModel a(org.koin.a.c.a_2 it) {
            j.b(it, "it");
            // No parameters are passed when resolving the DataManager dependency.
            c.f.a.a_2 parameters = org.koin.a.c.b_2.a();
            DataManager dataManager = (DataManager) f_2.a(this.$module.f().a(),
                    new g("", u.a(DataManager.class), null, parameters), null, 2, null);
            return new ChannelPickerListViewModel(dataManager);
        }
    }

    /**
     * Has no dependencies, so a single shared definition object is enough.
     */
    static final class ChannelPickerContainerDefinition extends k<ChannelPickerContainerViewModel>
            implements c.f.a.b_2<org.koin.a.c.a_2, ChannelPickerContainerViewModel> {
        public static final ChannelPickerContainerDefinition INSTANCE = new ChannelPickerContainerDefinition();

        ChannelPickerContainerDefinition() {
            super(1);
        }

        @Override
        public final ChannelPickerContainerViewModel a(org.koin.a.c.a_2 it) {
            j.b(it, "it");
            return new ChannelPickerContainerViewModel();
        }
    }

    /**
     * Returns whatever the holder currently holds. DataManagerHolder must be initialized before
     * the first request. The bean is registered as Single, so the first result is reused.
     */
    static final class DataManagerDefinition extends k<DataManager>
            implements c.f.a.b_2<org.koin.a.c.a_2, DataManager> {
        public static final DataManagerDefinition INSTANCE = new DataManagerDefinition();

        DataManagerDefinition() {
            super(1);
        }

        @Override
        public final DataManager a(org.koin.a.c.a_2 it) {
            j.b(it, "it");
            return DataManagerHolder.INSTANCE.getDataManager();
        }
    }

    /**
     * Same pattern as ChannelPickerListDefinition: the only dependency is DataManager, resolved on
     * each creation.
     */
    static final class GenreCollectionDefinition extends k<GenreCollectionViewModel>
            implements c.f.a.b_2<org.koin.a.c.a_2, GenreCollectionViewModel> {
        final org.koin.b.a.a_2 $module;

        GenreCollectionDefinition(org.koin.b.a.a_2 module) {
            super(1);
            this.$module = module;
        }

        @Override
        public final GenreCollectionViewModel a(org.koin.a.c.a_2 it) {
            j.b(it, "it");
            c.f.a.a_2 parameters = org.koin.a.c.b_2.a();
            DataManager dataManager = (DataManager) f_2.a(this.$module.f().a(),
                    new g("", u.a(DataManager.class), null, parameters), null, 2, null);
            return new GenreCollectionViewModel(dataManager);
        }
    }

    /**
     * Resolves DataManager, then Context three times, each with its own empty parameter set.
     * Context must be registered in the module for this to succeed.
     */
    static final class ViewableViewDefinition extends k<ViewableViewViewModel>
            implements c.f.a.b_2<org.koin.a.c.a_2, ViewableViewViewModel> {
        final org.koin.b.a.a_2 $module;

        ViewableViewDefinition(org.koin.b.a.a_2 module) {
            super(1);
            this.$module = module;
        }

        @Override
        public final ViewableViewViewModel a(org.koin.a.c.a_2 it) {
            j.b(it, "it");
            c.f.a.a_2 dataManagerParameters = org.koin.a.c.b_2.a();
            DataManager dataManager = (DataManager) f_2.a(this.$module.f().a(),
                    new g("", u.a(DataManager.class), null, dataManagerParameters), null, 2, null);
            c.f.a.a_2 configParameters = org.koin.a.c.b_2.a();
            PartnerConfig partnerConfig = ThemeHelper.getPartnerConfig((Context) f_2.a(this.$module.f().a(),
                    new g("", u.a(Context.class), null, configParameters), null, 2, null));
            c.f.a.a_2 themeParameters = org.koin.a.c.b_2.a();
            PartnerTheme partnerTheme = ThemeHelper.getPartnerTheme((Context) f_2.a(this.$module.f().a(),
                    new g("", u.a(Context.class), null, themeParameters), null, 2, null));
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            c.f.a.a_2 sessionParameters = org.koin.a.c.b_2.a();
            // The session flag is read once, at creation. A sign-in or sign-out later is not
            // reflected in an existing view model.
            boolean hasSession = appPreferences.hasSession((Context) f_2.a(this.$module.f().a(),
                    new g("", u.a(Context.class), null, sessionParameters), null, 2, null));
            return new ViewableViewViewModel(dataManager, partnerConfig, partnerTheme, hasSession);
        }
    }

    /**
     * The module body. a() only adapts invoke to the function interface and always returns t.a.
     */
    static final class ModuleDefinition extends k implements c.f.a.b_2 {
        public static final ModuleDefinition INSTANCE = new ModuleDefinition();

        ModuleDefinition() {
            super(1);
        }

        @Override
        public Object a(Object o) {
            invoke((org.koin.b.a.a_2) o);
            return t.a;
        }

        /**
         * DataManager is added first as Single. Every view model is added as Factory, so each
         * request builds a fresh instance.
         */
        public final void invoke(org.koin.b.a.a_2 receiver) {
            j.b(receiver, "receiver$0");
            org.koin.b.b.a_2 dataManagerBean = new org.koin.b.b.a_2<>("", u.a(DataManager.class), null, null,
                    org.koin.b.b.b_2.Single, false, false, null, DataManagerDefinition.INSTANCE, 140, null);
            ((Collection) receiver.a()).add(dataManagerBean);

            // Each view model definition is also bound to ViewModel
            org.koin.b.b.a_2 channelPickerListBean = new org.koin.b.b.a_2<>("",
                    u.a(ChannelPickerListViewModel.class), null, null, org.koin.b.b.b_2.Factory, false, false, null,
                    new ChannelPickerListDefinition(receiver), 140, null);
            ((Collection) receiver.a()).add(channelPickerListBean);
            // The binding is added after the bean is already in the module's collection.
            channelPickerListBean.a(u.a(ViewModel.class));

            org.koin.b.b.a_2 channelPickerContainerBean = new org.koin.b.b.a_2<>("",
                    u.a(ChannelPickerContainerViewModel.class), null, null, org.koin.b.b.b_2.Factory, false, false,
                    null, ChannelPickerContainerDefinition.INSTANCE, 140, null);
            ((Collection) receiver.a()).add(channelPickerContainerBean);
            channelPickerContainerBean.a(u.a(ViewModel.class));

            org.koin.b.b.a_2 genreCollectionBean = new org.koin.b.b.a_2<>("",
                    u.a(GenreCollectionViewModel.class), null, null, org.koin.b.b.b_2.Factory, false, false, null,
                    new GenreCollectionDefinition(receiver), 140, null);
            ((Collection) receiver.a()).add(genreCollectionBean);
            genreCollectionBean.a(u.a(ViewModel.class));

            org.koin.b.b.a_2 viewableViewBean = new org.koin.b.b.a_2<>("",
                    u.a(ViewableViewViewModel.class), null, null, org.koin.b.b.b_2.Factory, false, false, null,
                    new ViewableViewDefinition(receiver), 140, null);
            ((Collection) receiver.a()).add(viewableViewBean);
            viewableViewBean.a(u.a(ViewModel.class));
        }
    }

    public static final c.f.a.a_2<org.koin.b.a.a_2> getDefinition() {
        return definition;
    }
}
