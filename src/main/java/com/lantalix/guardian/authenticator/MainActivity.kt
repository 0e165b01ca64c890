package com.lantalix.guardian.authenticator

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.evnorio.bsa.wooriib.poc.R

/** Hosts nav_graph (start: the splash). A tapped login-request notification hands its deep link in "authRequestKey". */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        if (savedInstanceState == null) intent.extras?.getParcelable<Uri>("authRequestKey")?.let { navHost.navController.navigate(it) }
    }
}
