/*
 * Inflates every layout the generated DataBinderMapperImpl lists and gathers all faults into one
 * list, so a single run reports every broken layout. For each layout it checks the Impl class
 * name, every View field on the binding and its superclasses, and every id in the Impl's static id
 * table. A second test binds MyInfoViewModel to its layout under a resumed lifecycle and checks
 * that a LiveData change reaches the view.
 */
package com.lantalix.guardian.authenticator

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evnorio.bsa.wooriib.poc.R
import com.lantalix.guardian.authenticator.databinding.FragmentMyInfoBinding
import com.lantalix.guardian.authenticator.presentation.view.myInfo.MyInfoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

// the data-binding layouts inflate through DataBindingUtil (the root mapper -> DataBinderMapperImpl) into their Impls
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    /**
     * The app theme lets theme attributes in the layouts resolve during inflation.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(GuardianApplication.instance, R.style.AppTheme))

    @After
    fun tearDown() = stopKoin()

    // every layout the mapper knows: its own Impl, every view the Impl maps (tagged or by id) present and typed
    @Test
    fun everyLayoutBindsItsImplWithNoMissingView() {
        val faults = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.flatMap { (tag, layoutId) ->
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            val binding = try {
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            } catch (e: Exception) {
                // An inflation failure is recorded, and the loop moves on to the next layout.
                return@flatMap listOf("$name: $e")
            }
            val impl = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            val faults = mutableListOf<String>()
            if (binding.javaClass.simpleName != impl) faults += "$name: ${binding.javaClass.simpleName}"
            var type: Class<*> = binding.javaClass
            // Walks up to ViewDataBinding, so the generated base class's fields are checked as
            // well as the Impl's own.
            while (type != ViewDataBinding::class.java) {
                type.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }.forEach {
                    it.isAccessible = true
                    if (it.get(binding) == null) faults += "$name: ${it.name} missing"
                }
                type = type.superclass
            }
            binding.javaClass.declaredFields.firstOrNull { it.type == SparseIntArray::class.java }?.let {
                it.isAccessible = true
                // The table is static, so it is read with a null receiver. Its keys are view ids.
                val ids = it.get(null) as SparseIntArray
                for (i in 0 until ids.size()) if (binding.root.findViewById<View>(ids.keyAt(i)) == null)
                    faults += "$name: id ${inflater.context.resources.getResourceEntryName(ids.keyAt(i))} missing"
            }
            faults
        }
        // Adding or removing a data-binding layout changes this count.
        assertEquals(55, DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.size)
        assertEquals(emptyList<String>(), faults)
    }

    // one screen with its view model set: a LiveData value shows in the view, and a change rebinds it
    @Test
    fun myInfoShowsTheViewModelsValues() {
        val owner = object : LifecycleOwner {
            // Resumed, so the binding's LiveData observers are active and a new value marks the
            // binding pending.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // Its three constructor arguments come from Koin by type.
        val viewModel = MyInfoViewModel(GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get())
        viewModel.nameLiveData.value = "alice"
        val binding = DataBindingUtil.inflate<FragmentMyInfoBinding>(inflater, R.layout.fragment_my_info, null, false)
        binding.lifecycleOwner = owner
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()
        assertEquals("alice", binding.helpShortcutText.text.toString()) // the user-key slot (binding_3)

        viewModel.nameLiveData.value = "bob"
        // The new value marks the binding pending, and the view is updated at the latest when
        // executePendingBindings runs.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertEquals("bob", binding.helpShortcutText.text.toString())
    }
}
