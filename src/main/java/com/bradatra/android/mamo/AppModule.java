/*
 * Builds the application's Koin module: one shared DataManager plus factories for four screen view
 * models. Each factory also answers requests for ViewModel. The module body (ModuleDefinition)
 * runs only when the function held in definition is invoked. It adds a bean for each type to the
 * receiver's definition list. The view model lambdas keep that receiver as $module. Every time a
 * view model is requested, they ask its Koin context's instance registry for the DataManager, and
 * for the Context where needed, so dependencies are looked up on each creation rather than when
 * the module is built.
 */
package com.bradatra.android.mamo;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.definition.BeanDefinition;
import org.koin.dsl.definition.Kind;
import org.koin.dsl.module.ModuleKt;
import org.koin.dsl.path.Path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Application level module.
 */
public final class AppModule {

    /**
     * Built once when the class loads, but it only wraps ModuleDefinition.INSTANCE. The bean
     * lambdas are created, with the receiver they capture, only when this function is invoked.
     */
    private static final Function0<org.koin.dsl.context.ModuleDefinition> definition = ModuleKt.module("", false, false,
            ModuleDefinition.INSTANCE);

    /**
     * Factory body for ChannelPickerListViewModel: each invoke looks up the DataManager and wraps
     * it in a new view model.
     */
    static final class ChannelPickerListDefinition extends Lambda<ChannelPickerListViewModel>
            implements Function1<ParameterList, ChannelPickerListViewModel> {
        /**
         * Receiver the module body ran with; its Koin context is reached again on every invoke.
         */
        final org.koin.dsl.context.ModuleDefinition $module;

        ChannelPickerListDefinition(org.koin.dsl.context.ModuleDefinition module) {
            // Arity 1 matches the single ParameterList argument of invoke.
            super(1);
            this.$module = module;
        }

        @Override
        public final ChannelPickerListViewModel invoke(ParameterList it) {
            // Fails fast if Koin passes a null parameter list.
            Intrinsics.checkParameterIsNotNull(it, "it");
            // The DataManager definition ignores its parameters, so an empty parameter definition
            // is enough.
            Function0 parameters = ParameterListKt.emptyParameterDefinition();
            // DataManager is registered as Kind.Single, so this resolve hands every view model the
            // same instance Koin kept from its first creation.
            DataManager dataManager = (DataManager) this.$module.getKoinContext().getInstanceRegistry().resolve(
                    new InstanceRequest("", Reflection.getOrCreateKotlinClass(DataManager.class), null, parameters));
            return new ChannelPickerListViewModel(dataManager);
        }
    }

    /**
     * Has no dependencies and holds no state, so one shared INSTANCE serves every registration and
     * call.
     */
    static final class ChannelPickerContainerDefinition extends Lambda<ChannelPickerContainerViewModel>
            implements Function1<ParameterList, ChannelPickerContainerViewModel> {
        public static final ChannelPickerContainerDefinition INSTANCE = new ChannelPickerContainerDefinition();

        ChannelPickerContainerDefinition() {
            super(1);
        }

        @Override
        public final ChannelPickerContainerViewModel invoke(ParameterList it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new ChannelPickerContainerViewModel();
        }
    }

    /**
     * Supplies the DataManager bean by reading DataManagerHolder at resolution time. Because the
     * bean is Kind.Single, Koin keeps the first result rather than calling this again.
     */
    static final class DataManagerDefinition extends Lambda<DataManager>
            implements Function1<ParameterList, DataManager> {
        public static final DataManagerDefinition INSTANCE = new DataManagerDefinition();

        DataManagerDefinition() {
            super(1);
        }

        @Override
        public final DataManager invoke(ParameterList it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return DataManagerHolder.INSTANCE.getDataManager();
        }
    }

    /**
     * Same pattern as ChannelPickerListDefinition: it resolves the shared DataManager on each
     * invoke and builds a new GenreCollectionViewModel.
     */
    static final class GenreCollectionDefinition extends Lambda<GenreCollectionViewModel>
            implements Function1<ParameterList, GenreCollectionViewModel> {
        final org.koin.dsl.context.ModuleDefinition $module;

        GenreCollectionDefinition(org.koin.dsl.context.ModuleDefinition module) {
            super(1);
            this.$module = module;
        }

        @Override
        public final GenreCollectionViewModel invoke(ParameterList it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            Function0 parameters = ParameterListKt.emptyParameterDefinition();
            DataManager dataManager = (DataManager) this.$module.getKoinContext().getInstanceRegistry().resolve(
                    new InstanceRequest("", Reflection.getOrCreateKotlinClass(DataManager.class), null, parameters));
            return new GenreCollectionViewModel(dataManager);
        }
    }

    /**
     * Needs four inputs: the DataManager, plus a partner config, a partner theme and a session
     * flag, each read through a Context resolved from the same registry.
     */
    static final class ViewableViewDefinition extends Lambda<ViewableViewViewModel>
            implements Function1<ParameterList, ViewableViewViewModel> {
        final org.koin.dsl.context.ModuleDefinition $module;

        ViewableViewDefinition(org.koin.dsl.context.ModuleDefinition module) {
            super(1);
            this.$module = module;
        }

        @Override
        public final ViewableViewViewModel invoke(ParameterList it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Each resolve gets its own empty parameter definition, though none of these lookups
            // uses parameters.
            Function0 dataManagerParameters = ParameterListKt.emptyParameterDefinition();
            DataManager dataManager = (DataManager) this.$module.getKoinContext().getInstanceRegistry().resolve(
                    new InstanceRequest("", Reflection.getOrCreateKotlinClass(DataManager.class), null, dataManagerParameters));
            Function0 configParameters = ParameterListKt.emptyParameterDefinition();
            PartnerConfig partnerConfig = ThemeHelper.getPartnerConfig((Context) this.$module.getKoinContext().getInstanceRegistry().resolve(
                    new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class), null, configParameters)));
            Function0 themeParameters = ParameterListKt.emptyParameterDefinition();
            PartnerTheme partnerTheme = ThemeHelper.getPartnerTheme((Context) this.$module.getKoinContext().getInstanceRegistry().resolve(
                    new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class), null, themeParameters)));
            // AppPreferences comes from its static instance, not from Koin, so it cannot be
            // replaced through module definitions.
            AppPreferences appPreferences = AppPreferences.instance;
            Function0 sessionParameters = ParameterListKt.emptyParameterDefinition();
            // hasSession is read once here and passed as a plain boolean. A view model created
            // before sign-in keeps false even after a session starts.
            boolean hasSession = appPreferences.hasSession((Context) this.$module.getKoinContext().getInstanceRegistry().resolve(
                    new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class), null, sessionParameters)));
            return new ViewableViewViewModel(dataManager, partnerConfig, partnerTheme, hasSession);
        }
    }

    /**
     * The module body. invoke(Object) only adapts invoke to the function interface and always returns Unit.INSTANCE.
     */
    static final class ModuleDefinition extends Lambda implements Function1 {
        public static final ModuleDefinition INSTANCE = new ModuleDefinition();

        ModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // The cast throws ClassCastException if anything other than a Koin ModuleDefinition is
            // passed.
            invoke((org.koin.dsl.context.ModuleDefinition) o);
            return Unit.INSTANCE;
        }

        /**
         * Registers five beans in order: DataManager as a single, then four view model factories.
         */
        public final void invoke(org.koin.dsl.context.ModuleDefinition receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
            // Kind.Single at the root path: one DataManager for the whole Koin context.
            BeanDefinition dataManagerBean = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(DataManager.class), new ArrayList<>(), Path.Companion.root(),
                    Kind.Single, false, false, new HashMap<>(), DataManagerDefinition.INSTANCE);
            ((Collection) receiver.getDefinitions()).add(dataManagerBean);

            // Each view model definition is also bound to ViewModel
            BeanDefinition channelPickerListBean = new BeanDefinition<>("",
                    Reflection.getOrCreateKotlinClass(ChannelPickerListViewModel.class), new ArrayList<>(), Path.Companion.root(), Kind.Factory, false, false, new HashMap<>(),
                    new ChannelPickerListDefinition(receiver));
            ((Collection) receiver.getDefinitions()).add(channelPickerListBean);
            // bind changes the bean object already held in the definitions list, so binding after
            // add still takes effect.
            channelPickerListBean.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

            // Uses the shared INSTANCE because this factory needs nothing from the receiver.
            BeanDefinition channelPickerContainerBean = new BeanDefinition<>("",
                    Reflection.getOrCreateKotlinClass(ChannelPickerContainerViewModel.class), new ArrayList<>(), Path.Companion.root(), Kind.Factory, false, false,
                    new HashMap<>(), ChannelPickerContainerDefinition.INSTANCE);
            ((Collection) receiver.getDefinitions()).add(channelPickerContainerBean);
            channelPickerContainerBean.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

            BeanDefinition genreCollectionBean = new BeanDefinition<>("",
                    Reflection.getOrCreateKotlinClass(GenreCollectionViewModel.class), new ArrayList<>(), Path.Companion.root(), Kind.Factory, false, false, new HashMap<>(),
                    new GenreCollectionDefinition(receiver));
            ((Collection) receiver.getDefinitions()).add(genreCollectionBean);
            genreCollectionBean.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

            BeanDefinition viewableViewBean = new BeanDefinition<>("",
                    Reflection.getOrCreateKotlinClass(ViewableViewViewModel.class), new ArrayList<>(), Path.Companion.root(), Kind.Factory, false, false, new HashMap<>(),
                    new ViewableViewDefinition(receiver));
            ((Collection) receiver.getDefinitions()).add(viewableViewBean);
            viewableViewBean.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));
        }
    }

    /**
     * Returns the same function object every time; MamoApplication passes it to startKoin.
     */
    public static final Function0<org.koin.dsl.context.ModuleDefinition> getDefinition() {
        return definition;
    }
}
