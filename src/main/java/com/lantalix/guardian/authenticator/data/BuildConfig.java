package com.lantalix.guardian.authenticator.data;

public final class BuildConfig {
}
