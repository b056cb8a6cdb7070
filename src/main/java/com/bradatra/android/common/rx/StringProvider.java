/*
 * Indirection for loading string resources so the lookup can be replaced. The holder keeps one
 * static provider, initialised to a default that calls Context.getString, and setProvider swaps it
 * for the whole process. Companion exposes the holder from the interface.
 */
package com.bradatra.android.common.rx;

import android.content.Context;

public interface StringProvider {
    StringProvider.StringProviderHolder Companion = StringProvider.StringProviderHolder.INSTANCE;

    String getString(Context context, int resId);

    public static final class StringProviderHolder {
        static final StringProvider.StringProviderHolder INSTANCE = new StringProvider.StringProviderHolder();
        private static final StringProvider DEFAULT = (StringProvider)(new StringProvider() {
            @Override
            public String getString(Context context, int resId) {
                return context.getString(resId);
            }
        });
        /**
         * setProvider accepts null, after which getProvider returns null.
         */
        private static StringProvider provider;

        private StringProviderHolder() {
        }

        public final StringProvider getDefault() {
            return DEFAULT;
        }

        public final void setProvider(StringProvider provider) {
            StringProviderHolder.provider = provider;
        }

        public final StringProvider getProvider() {
            return provider;
        }

        static {
            // Static initialisers run in textual order, so INSTANCE and DEFAULT are already set
            // when this assignment runs.
            provider = INSTANCE.getDefault();
        }
    }
}
