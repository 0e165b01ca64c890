package com.lantalix.guardian.authenticator.domain.usecase.regsiter

class SendOtpByRegisterDeviceUseCase
