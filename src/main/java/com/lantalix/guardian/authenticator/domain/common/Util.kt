package com.lantalix.guardian.authenticator.domain.common
