/*
 * Carries the data binding library's BindingBuildInfo annotation and has no members.
 */
package com.lantalix.guardian.authenticator;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
