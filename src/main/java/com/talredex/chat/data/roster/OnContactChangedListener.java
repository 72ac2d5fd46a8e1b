package com.talredex.chat.data.roster;

import com.talredex.chat.data.BaseUIListener;

import java.util.Collection;

/**
 * Told when roster contacts or their presence change.
 */
public interface OnContactChangedListener extends BaseUIListener {
    void onContactsChanged(Collection<RosterContact> entities);
}
