/*
 * Contract for reading one string by label and writing strings in bulk.
 */
package com.bradatra.android.mamo.common.localization;

import java.util.List;

public interface LocalizedStringDao {

    LocalizedString findByLabel(String label);

    void insertAll(List<LocalizedString> list);
}
