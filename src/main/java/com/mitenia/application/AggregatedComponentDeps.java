/*
 * Lists, in one Hilt ComponentTreeDeps annotation, every input Hilt uses to assemble the
 * application's component tree: the component definitions, the root, and the module and
 * entry-point markers imported above. The class body is empty, so only the annotation matters.
 * Hilt reads it when building the components declared in HiltComponents, which sit in this
 * package. Each marker class in aggregatedDeps stands for one module or entry point contributed to
 * some component, so a module or injector left out of this list is not installed, and its bindings
 * or inject methods cannot be reached. The imports come from two packages, aggregateddeps and
 * app.injection.deps, and both kinds feed the same array in the same way.
 */
package com.mitenia.application;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

import aggregateddeps.ActivityComponentBuilderEntryDeps;
import aggregateddeps.ActivityCreatorEntryDeps;
import aggregateddeps.ActivityModuleDeps;
import aggregateddeps.ActivityRetainedComponentBuilderEntryDeps;
import aggregateddeps.ActivityRetainedLifecycleEntryDeps;
import aggregateddeps.ActivityRetainedLifecycleModuleDeps;
import aggregateddeps.ActivityViewModelFactoriesEntryDeps;
import aggregateddeps.ActivityViewModelFactoryModuleDeps;
import app.injection.deps.BottomSheetScannerFragmentDeps;
import app.injection.deps.CcPro2NewEleFragmentDeps;
import app.injection.deps.CcPro2NewSetFragmentDeps;
import app.injection.deps.CcPro2NewStyleFragmentDeps;
import app.injection.deps.DeviceManagerModuleDeps;
import app.injection.deps.F039OtaActivityDeps;
import app.injection.deps.F041CustomBtnActivityDeps;
import app.injection.deps.F041ElectricityFragmentDeps;
import app.injection.deps.F041EqualizerFragmentDeps;
import app.injection.deps.F041MainFragmentDeps;
import app.injection.deps.F041MoreSettingActivityDeps;
import app.injection.deps.F041OtaActivityDeps;
import app.injection.deps.F041SetFragmentDeps;
import app.injection.deps.F045OtaActivityDeps;
import app.injection.deps.F046OtaActivityDeps;
import app.injection.deps.F048OtaActivityDeps;
import app.injection.deps.F049OtaActivityDeps;
import app.injection.deps.F051OtaActivityDeps;
import app.injection.deps.F053OtaActivityDeps;
import app.injection.deps.F39BottomSheetScannerFragmentDeps;
import app.injection.deps.F39CustomBtnActivityDeps;
import app.injection.deps.F39HelpSleepActivityDeps;
import app.injection.deps.F39NewMoreSettingActivityDeps;
import app.injection.deps.F39ScannerViewModelBindsDeps;
import app.injection.deps.F39ScannerViewModelKeyDeps;
import app.injection.deps.F39SharedViewModelBindsDeps;
import app.injection.deps.F39SharedViewModelKeyDeps;
import app.injection.deps.F40CustomBtnActivityDeps;
import app.injection.deps.F40ElectricityFragmentDeps;
import app.injection.deps.F40EqualizerFragmentDeps;
import app.injection.deps.F40MainFragmentDeps;
import app.injection.deps.F40ModelFragmentDeps;
import app.injection.deps.F40MoreSettingActivityDeps;
import app.injection.deps.F40OtaActivityDeps;
import app.injection.deps.FiilApplicationDeps;
import app.injection.deps.FragmentComponentBuilderEntryDeps;
import aggregateddeps.FragmentGetContextFixEntryDeps;
import aggregateddeps.FragmentGetContextFixModuleDeps;
import aggregateddeps.FragmentViewModelFactoriesEntryDeps;
import app.injection.deps.HeatSetPagerCCPro2FragmentDeps;
import app.injection.deps.HiltViewModelFactoryModuleDeps;
import app.injection.deps.MainActivityDeps;
import aggregateddeps.SavedStateHandleModuleDeps;
import app.injection.deps.ScannerViewModelBindsDeps;
import app.injection.deps.ScannerViewModelKeyDeps;
import aggregateddeps.ServiceComponentBuilderEntryDeps;
import app.injection.deps.SharedViewModelBindsDeps;
import app.injection.deps.SharedViewModelKeyDeps;
import app.injection.deps.UnlockLDACActivityDeps;
import app.injection.deps.ViewComponentBuilderEntryDeps;
import aggregateddeps.ViewModelFactoriesEntryDeps;
import app.injection.deps.ViewWithFragmentBuilderEntryDeps;

/**
 * Each of the three attributes has its own part: defineComponentDeps names the component
 * definitions the tree is made of, rootDeps names the single root the tree hangs from, and
 * aggregatedDeps names the contributions spread across those components. aggregatedDeps holds
 * sixty entries, each referenced by its imported simple name. A new device screen's marker
 * therefore has to be imported above and also appended here. If it is not, the matching injector
 * interface implemented by a component in HiltComponents has no contribution behind it.
 */
@ComponentTreeDeps(
    defineComponentDeps = {
        dagger.hilt.d.a.a.a.a_2.class,
        dagger.hilt.d.a.a.a.b_2.class,
        dagger.hilt.d.a.a.a.c_2.class,
        dagger.hilt.d.a.a.a.d_2.class,
        dagger.hilt.d.a.a.a.e_2.class,
        dagger.hilt.d.a.a.a.f_2.class,
        dagger.hilt.d.a.a.a.g_2.class,
        dagger.hilt.d.a.a.a.h_2.class,
        dagger.hilt.d.a.a.a.i_2.class,
        dagger.hilt.d.a.a.a.j_2.class,
        dagger.hilt.d.a.a.a.k_2.class,
        dagger.hilt.d.a.a.a.l_2.class,
        dagger.hilt.d.a.a.a.m_2.class,
        dagger.hilt.d.a.a.a.n_2.class,
        dagger.hilt.d.a.a.a.o_2.class
    },
    rootDeps = dagger.hilt.internal.aggregatedroot.a.a_2.class,
    aggregatedDeps = {
        DeviceManagerModuleDeps.class,
        FiilApplicationDeps.class,
        MainActivityDeps.class,
        HeatSetPagerCCPro2FragmentDeps.class,
        F39ScannerViewModelBindsDeps.class,
        F39ScannerViewModelKeyDeps.class,
        F39SharedViewModelBindsDeps.class,
        F39SharedViewModelKeyDeps.class,
        F039OtaActivityDeps.class,
        F39CustomBtnActivityDeps.class,
        F39HelpSleepActivityDeps.class,
        F39NewMoreSettingActivityDeps.class,
        CcPro2NewEleFragmentDeps.class,
        CcPro2NewSetFragmentDeps.class,
        CcPro2NewStyleFragmentDeps.class,
        F39BottomSheetScannerFragmentDeps.class,
        ScannerViewModelBindsDeps.class,
        ScannerViewModelKeyDeps.class,
        SharedViewModelBindsDeps.class,
        SharedViewModelKeyDeps.class,
        F40OtaActivityDeps.class,
        F40CustomBtnActivityDeps.class,
        F40MoreSettingActivityDeps.class,
        BottomSheetScannerFragmentDeps.class,
        F40ElectricityFragmentDeps.class,
        F40EqualizerFragmentDeps.class,
        F40MainFragmentDeps.class,
        F40ModelFragmentDeps.class,
        F041CustomBtnActivityDeps.class,
        F041MoreSettingActivityDeps.class,
        F041OtaActivityDeps.class,
        F041ElectricityFragmentDeps.class,
        F041EqualizerFragmentDeps.class,
        F041MainFragmentDeps.class,
        F041SetFragmentDeps.class,
        F045OtaActivityDeps.class,
        F046OtaActivityDeps.class,
        F048OtaActivityDeps.class,
        F049OtaActivityDeps.class,
        F051OtaActivityDeps.class,
        F053OtaActivityDeps.class,
        UnlockLDACActivityDeps.class,
        FragmentGetContextFixEntryDeps.class,
        FragmentGetContextFixModuleDeps.class,
        ActivityViewModelFactoriesEntryDeps.class,
        FragmentViewModelFactoriesEntryDeps.class,
        ActivityCreatorEntryDeps.class,
        ViewModelFactoriesEntryDeps.class,
        ActivityViewModelFactoryModuleDeps.class,
        HiltViewModelFactoryModuleDeps.class,
        ActivityComponentBuilderEntryDeps.class,
        FragmentComponentBuilderEntryDeps.class,
        ActivityRetainedComponentBuilderEntryDeps.class,
        ActivityRetainedLifecycleEntryDeps.class,
        ActivityRetainedLifecycleModuleDeps.class,
        ServiceComponentBuilderEntryDeps.class,
        ViewComponentBuilderEntryDeps.class,
        ViewWithFragmentBuilderEntryDeps.class,
        ActivityModuleDeps.class,
        SavedStateHandleModuleDeps.class
    }
)
public final class AggregatedComponentDeps {
}
