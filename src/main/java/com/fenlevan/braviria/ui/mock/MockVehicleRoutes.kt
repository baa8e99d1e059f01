/*
 * Serves fixed JSON replies in place of network calls, so screens can run without a server. A
 * single entry point checks only whether the scheme text contains "login" and returns one of two
 * canned payloads: a login reply with an auth token and one user, or a single page of fifteen
 * vehicles with the same auth block appended. Each reply is parsed into a fresh JSONObject,
 * wrapped in APIResponse and handed to the success callback before the call returns. No state is
 * kept between calls, so calls may come in any order and repeated calls return equal data.
 */
package com.fenlevan.braviria.ui.mock

import com.fenlevan.braviria.data.common.APIError
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIResponse
import org.json.JSONObject

/**
 * A singleton with no fields, so it can be called from anywhere without setup and nothing leaks
 * from one call to the next. Its signature takes the same inputs a real request would, so a caller
 * can switch to it without reshaping its arguments. Only scheme and success affect what happens.
 */
object MockVehicleRoutes {

    /**
     * Calls success at most once, synchronously on the caller's thread, before returning; nothing
     * is posted to another thread or delayed. When success is null the safe call skips it and the
     * method returns having done nothing visible. url, token, method, query and body are accepted
     * but never read, so two calls with different URLs or bodies but the same scheme get identical
     * replies. If a payload literal is ever edited into invalid JSON, the JSONObject constructor
     * throws JSONException and it propagates out of this method rather than reaching any callback.
     */
    fun request(
        url: String,
        token: String?,
        method: APIRequestMethod,
        scheme: String,
        query: Map<String, String>?,
        body: JSONObject?,
        success: ((APIResponse) -> Unit)?,
        failure: ((APIError) -> Unit)?
    ) {
        // The choice rests on a case-sensitive substring test, so "user/login" and "login-refresh"
        // both take the login branch, while "Login" or an empty scheme falls through to the
        // vehicle list. Any scheme not containing "login" gets vehicles, including schemes meant
        // for unrelated endpoints. contains returns a non-null Boolean here, so the comparison
        // with true changes nothing.
        if (scheme.contains("login") == true) {
            // Login reply: top-level status and status_desc, then auth.data.token and user.data,
            // with the customer record nested one level deeper at user.data.customer.data. Several
            // fields are JSON null, such as security_question and brand_admin_for; org.json
            // represents these as JSONObject.NULL, not Kotlin null, so readers need isNull or
            // opt-style getters to test them. permissions.data is an empty array, so code that
            // iterates it must handle zero entries. trimIndent strips the shared leading
            // whitespace first; the parsed object does not depend on that whitespace.
            success?.invoke(APIResponse(JSONObject("""
                {
                  "status": 200,
                  "status_desc": "OK",
                  "auth": {
                    "data": {
                      "token": "<AUTH_TOKEN>"
                    }
                  },
                  "user": {
                    "data": {
                      "id": 5236,
                      "customer_id": 2956,
                      "dealership_id": 0,
                      "type": "CustomerSuper",
                      "first_name": "Sample",
                      "last_name": "User",
                      "full_name": "Sample User",
                      "email": "user@mail.example",
                      "active": true,
                      "timezone": "Europe/London",
                      "mobile_phone": "447700900000",
                      "last_login": 1643120273,
                      "last_active": 1643120293,
                      "distance_units": "kilometers",
                      "volume_units": "gallons",
                      "security_question": null,
                      "cookie_policy": "2020-06-05 09:46:11",
                      "privacy_policy": "2020-01-09 05:14:43",
                      "terms_policy": "2020-01-09 05:14:48",
                      "brand_admin_for": null,
                      "links": {
                        "self": "http://api.example/v1/users/5236"
                      },
                      "customer": {
                        "data": {
                          "id": 2956,
                          "dealership_id": 1241,
                          "company": "Sample Company",
                          "address": "1 Example Street",
                          "address2": "",
                          "address3": "",
                          "county": "Sample County",
                          "postcode": "AB1 2CD",
                          "country": "GB",
                          "timezone": "Europe/London",
                          "primary_phone": "0",
                          "fax": "",
                          "email": "customer@mail.example",
                          "description": null,
                          "texts": 0,
                          "new_user_notify": 0,
                          "new_driver_notify": 0,
                          "show_map_speed": true,
                          "gsense": 0,
                          "invoiced_monthly": 0
                        }
                      },
                      "permissions": {
                        "data": []
                      }
                    }
                  }
                }
            """.trimIndent())))
        } else {
            // Vehicle list reply: vehicles.data is an array of fifteen entries and vehicles.meta
            // reports total_items 15, item_count 15, total_pages 1 and current_page 1, so paging
            // code sees everything on one page. The entries deliberately vary in shape: six have
            // healthcheck.data null, one has latest_position.data null, seven have an empty
            // groups.data, and only one has a non-empty pending_commands.data. The same key can
            // hold an integer in one entry and a decimal in another, e.g. odometer 386 versus
            // 153761.78555460766, and some unit_id values such as 359632109665734 exceed
            // Int.MAX_VALUE (2147483647), so they need a Long. Flags like ewm_enabled are true,
            // false or null depending on the entry.
            success?.invoke(APIResponse(JSONObject("""
                {
                  "status": 200,
                  "status_desc": "OK",
                  "vehicles": {
                    "data": [
                      {
                        "id": 9806,
                        "customer_id": 2555,
                        "unit_id": 903058,
                        "dealership_id": 1000,
                        "fitter_id": 0,
                        "install_complete": 1,
                        "timestamp": 1657091307,
                        "installed": 1610456032,
                        "alias": "Sample Driver",
                        "vin": "WDD2050042R341324",
                        "registration": "FY67LFJ(S5)",
                        "make": "Mercedes-Benz",
                        "model": "C220D AMG Line 4dr 9G-Tronic",
                        "colour": "Selenite Grey",
                        "description": "",
                        "fuel_type": "Diesel",
                        "type": "Car",
                        "odometer": 153761.78555460766,
                        "aux_0_name": "Door Status",
                        "aux_0_string_on": "---",
                        "aux_0_string_off": "Open - with ignition ON",
                        "aux_0_config_flags": 9,
                        "aux_1_name": "-",
                        "aux_1_string_on": "-",
                        "aux_1_string_off": "-",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": "",
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": false,
                        "sms_number": "+447700900001",
                        "last_odo": 1657091186,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": false,
                        "battery_type": "12VLA",
                        "avgMpg": 51.4,
                        "co2": 117,
                        "lastService": "2020-09-03",
                        "smsAlertStatus": "00000000",
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "Unset",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 2,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/9806",
                          "journeys": "http://localhost:8080/v1/vehicles/9806/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 903058,
                            "hardware_id": 5,
                            "app_id": 20000300,
                            "type": "STM01F",
                            "core_id": 6,
                            "sim_card_no": "8931080420038903713",
                            "subscription": {
                              "data": {
                                "unit_id": 903058,
                                "customer_id": 2555,
                                "length": 61,
                                "sub_start": "2020-06-10",
                                "sub_end": "2025-07-15",
                                "monitored": true,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": [
                            {
                              "id": 468,
                              "customer_id": 2555,
                              "group_name": "Company vehicles",
                              "group_description": "",
                              "vehicle_count": 1,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=468"
                              }
                            },
                            {
                              "id": 1059,
                              "customer_id": 2555,
                              "group_name": "Fleet Demo",
                              "group_description": "",
                              "vehicle_count": 1,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=1059"
                              }
                            },
                            {
                              "id": 6103,
                              "customer_id": 2555,
                              "group_name": "mot",
                              "group_description": "Contains all customers vehicles for mot expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6103"
                              }
                            },
                            {
                              "id": 6104,
                              "customer_id": 2555,
                              "group_name": "tax",
                              "group_description": "Contains all customers vehicles for tax expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6104"
                              }
                            },
                            {
                              "id": 111843,
                              "customer_id": 2555,
                              "group_name": "yet another test",
                              "group_description": "",
                              "vehicle_count": 3,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=111843"
                              }
                            },
                            {
                              "id": 111900,
                              "customer_id": 2555,
                              "group_name": "Test",
                              "group_description": "",
                              "vehicle_count": 3,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=111900"
                              }
                            }
                          ]
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 9806,
                            "customer_id": 2555,
                            "timestamp": 1657091306,
                            "driver_id": 3205,
                            "health_check_id": 0,
                            "state": "SLP",
                            "gps_type": 3,
                            "gps_satellites": 9,
                            "lat": 53.665436,
                            "lng": -2.621343,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": "",
                            "hdop": 0.8,
                            "bearing": 139,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/9806",
                              "driver": "http://localhost:8080/v1/drivers/3205"
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TSC205",
                            "logo_type": "TSC",
                            "cat": "S5",
                            "approval_standard_text": "Thatcham Category S5: Vehicle Tracking System",
                            "product_name": "Scorpion M Series S5",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "008000000CB20000070525060722033F01D90002740301000003E8000101",
                            "id": 159689288,
                            "vehicle_id": 9806,
                            "unit_id": 903058,
                            "gps_antenna_voltage": 3.25,
                            "gps_antenna_current": 0,
                            "last_gps_timestamp": 1657091125,
                            "vehicle_battery_voltage": 12.7,
                            "backup_battery_voltage": 4.06,
                            "vehicle_system_voltage": 12,
                            "unit_state": "set",
                            "is_ignition_on": false,
                            "received_at": 1657091126,
                            "extended_check": true,
                            "error_flags": [
                              "HEALTH_CHECK_FULL_DATA"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE"
                            ],
                            "supply_flag_2": [
                              "BATTERY_OK_TO_CHARGE_WHEN_IGN_ON",
                              "VEHICLE_BATTERY_SELECTED",
                              "BB_CHARGE_COMPLETE",
                              "REQUEST_TO_TURN_ON_GMS",
                              "GSM_MODULE_ON",
                              "BB_VOLTAGE_STABLE"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 1000,
                            "ignition_type": "Ignition feed",
                            "health_check_type": "Health Check Following Command",
                            "links": null
                          }
                        }
                      },
                      {
                        "id": 13288,
                        "customer_id": 2555,
                        "unit_id": 963481,
                        "dealership_id": 1241,
                        "fitter_id": 0,
                        "install_complete": 1,
                        "timestamp": 1656329107,
                        "installed": 1561756742,
                        "alias": "Brighton test",
                        "vin": "----------",
                        "registration": "STM963481",
                        "make": "-----",
                        "model": "------",
                        "colour": "-----",
                        "description": "",
                        "fuel_type": "Other",
                        "type": "Car",
                        "odometer": 255.5555,
                        "aux_0_name": "Door Status",
                        "aux_0_string_on": "---",
                        "aux_0_string_off": "Open - with ignition ON",
                        "aux_0_config_flags": 0,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": " ",
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": true,
                        "sms_number": "+447700900000",
                        "last_odo": 1611740050,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": false,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": "2020-09-03",
                        "smsAlertStatus": "10100010",
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 5,
                        "ewm_pending_sensitivity": 3,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/13288",
                          "journeys": "http://localhost:8080/v1/vehicles/13288/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 963481,
                            "hardware_id": 1,
                            "app_id": 20080212,
                            "type": "STM01F",
                            "core_id": 909452,
                            "sim_card_no": "8931089418122709302",
                            "subscription": {
                              "data": {
                                "unit_id": 963481,
                                "customer_id": 2555,
                                "length": 60,
                                "sub_start": "2022-06-13",
                                "sub_end": "2027-06-14",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": []
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 13288,
                            "customer_id": 2555,
                            "timestamp": 1656329103,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "UNSUB",
                            "gps_type": 6,
                            "gps_satellites": 0,
                            "lat": 0,
                            "lng": 0,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": "",
                            "hdop": 10,
                            "bearing": 0,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/13288",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TSC205",
                            "logo_type": "TSC",
                            "cat": "S5",
                            "approval_standard_text": "Thatcham Category S5: Vehicle Tracking System",
                            "product_name": "Scorpion M Series S5",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "008000000000000000000001010000AA02340002324301000003E8000101",
                            "id": 155712166,
                            "vehicle_id": 13288,
                            "unit_id": 963481,
                            "gps_antenna_voltage": 0,
                            "gps_antenna_current": 0,
                            "last_gps_timestamp": 946684800,
                            "vehicle_battery_voltage": 15.15,
                            "backup_battery_voltage": 0.83,
                            "vehicle_system_voltage": 12,
                            "unit_state": "set",
                            "is_ignition_on": false,
                            "received_at": 1656328923,
                            "extended_check": true,
                            "error_flags": [
                              "HEALTH_CHECK_FULL_DATA"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE"
                            ],
                            "supply_flag_2": [
                              "BATTERY_OK_TO_CHARGE_WHEN_IGN_ON",
                              "VEHICLE_BATTERY_SELECTED",
                              "BACKUP_BATTERY_LOW",
                              "BB_CHARGE_IN_PROGRESS",
                              "REQUEST_TO_TURN_ON_GMS",
                              "GSM_MODULE_ON"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 1000,
                            "ignition_type": "Ignition feed",
                            "health_check_type": "Health Check Following Command",
                            "links": null
                          }
                        }
                      },
                      {
                        "id": 506272,
                        "customer_id": 2555,
                        "unit_id": 81179,
                        "dealership_id": 1000,
                        "fitter_id": 0,
                        "install_complete": 1,
                        "timestamp": 1650456310,
                        "installed": 1648552745,
                        "alias": "",
                        "vin": "688195",
                        "registration": "SAMPLE_TESTSET",
                        "make": "Citroen",
                        "model": "DS3",
                        "colour": "Black",
                        "description": "",
                        "fuel_type": "Other",
                        "type": "Car",
                        "odometer": 378461.6609000207,
                        "aux_0_name": "Aux 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 9,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": "+447700900001",
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": false,
                        "sms_number": "___________",
                        "last_odo": 1649421161,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": false,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": "00000000",
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": 3,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/506272",
                          "journeys": "http://localhost:8080/v1/vehicles/506272/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 81179,
                            "hardware_id": 700770,
                            "app_id": 19710409,
                            "type": "STX70lk",
                            "core_id": 71000,
                            "sim_card_no": "8931085913093380566",
                            "subscription": {
                              "data": {
                                "unit_id": 81179,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": "2022-03-29",
                                "sub_end": "2023-03-30",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": [
                            {
                              "id": 6103,
                              "customer_id": 2555,
                              "group_name": "mot",
                              "group_description": "Contains all customers vehicles for mot expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6103"
                              }
                            },
                            {
                              "id": 6104,
                              "customer_id": 2555,
                              "group_name": "tax",
                              "group_description": "Contains all customers vehicles for tax expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6104"
                              }
                            },
                            {
                              "id": 111843,
                              "customer_id": 2555,
                              "group_name": "yet another test",
                              "group_description": "",
                              "vehicle_count": 3,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=111843"
                              }
                            },
                            {
                              "id": 111900,
                              "customer_id": 2555,
                              "group_name": "Test",
                              "group_description": "",
                              "vehicle_count": 3,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=111900"
                              }
                            }
                          ]
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 506272,
                            "customer_id": 2555,
                            "timestamp": 1650436417,
                            "driver_id": null,
                            "health_check_id": 129856951,
                            "state": "SLP",
                            "gps_type": 11,
                            "gps_satellites": 9,
                            "lat": 53.862411,
                            "lng": -2.397135,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": "",
                            "hdop": 9.9,
                            "bearing": 21,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/506272",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": {
                            "owners_name": ".",
                            "owners_id": ".",
                            "owners_phone": ".",
                            "vehicle_reg": ".",
                            "chassis_no": ".",
                            "make_and_type": ".",
                            "certificate_no": ".",
                            "limiter_type": ".",
                            "limiter_serial": ".",
                            "date_fitted": ".",
                            "agent_name": ".",
                            "agent_id": ".",
                            "name_loc": ".",
                            "agent_email": ".",
                            "agent_phone": ".",
                            "business_reg_no": ".",
                            "links": null
                          }
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TQA314",
                            "logo_type": "TQA",
                            "cat": "CAT_6",
                            "approval_standard_text": "Thatcham Category 6: Stolen Vehicle Tracking System",
                            "product_name": "ScorpionTrack Fleet Secure",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "040600000BED0008115620200422032A01F000024A020100003840000100",
                            "id": 129870608,
                            "vehicle_id": 506272,
                            "unit_id": 81179,
                            "gps_antenna_voltage": 3.05,
                            "gps_antenna_current": 8,
                            "last_gps_timestamp": 1650455780,
                            "vehicle_battery_voltage": 13.32,
                            "backup_battery_voltage": 3.96,
                            "vehicle_system_voltage": 12,
                            "unit_state": "set",
                            "is_ignition_on": false,
                            "received_at": 1650456176,
                            "extended_check": true,
                            "error_flags": [
                              "BATTERY_CHARGE_COMPLETE_NOT_DETECTED",
                              "BATTERY_CHARGE_ERROR_DETECTED",
                              "HEALTH_CHECK_EVENT_DATA"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE"
                            ],
                            "supply_flag_2": [
                              "VEHICLE_BATTERY_SELECTED",
                              "BB_CHARGE_IN_PROGRESS",
                              "BB_CHARGE_STOPPED_BY_CHARGER",
                              "BB_VOLTAGE_STABLE"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 14400,
                            "ignition_type": "Ignition wire not connected - Ignition Sense",
                            "health_check_type": "Health Check Following Event",
                            "links": null
                          }
                        }
                      },
                      {
                        "id": 509217,
                        "customer_id": 2555,
                        "unit_id": 708312,
                        "dealership_id": 1000,
                        "fitter_id": 1336,
                        "install_complete": 1,
                        "timestamp": 1657018907,
                        "installed": 1649333467,
                        "alias": "Spare car for Towing show trailer",
                        "vin": "-----------------",
                        "registration": "DP19UOK",
                        "make": "Nissan",
                        "model": "Navara",
                        "colour": "Savannah Yellow",
                        "description": "",
                        "fuel_type": "Diesel",
                        "type": "Car",
                        "odometer": 122525.02105936302,
                        "aux_0_name": "Aux 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 9,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": "+44",
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": false,
                        "sms_number": "+447700900000",
                        "last_odo": 1655736146,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": false,
                        "battery_type": "12VLA",
                        "avgMpg": 33,
                        "co2": 183,
                        "lastService": null,
                        "smsAlertStatus": "00000000",
                        "immobiliser": true,
                        "vts": {
                          "vtsState": "Set",
                          "immobiliserState": "Set"
                        },
                        "ewm_current_sensitivity": 2,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/509217",
                          "journeys": "http://localhost:8080/v1/vehicles/509217/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 708312,
                            "hardware_id": 11,
                            "app_id": 20060300,
                            "type": "STM01F",
                            "core_id": 8,
                            "sim_card_no": "8931081221055023594",
                            "subscription": {
                              "data": {
                                "unit_id": 708312,
                                "customer_id": 2555,
                                "length": 36,
                                "sub_start": "2019-07-08",
                                "sub_end": "2022-07-09",
                                "monitored": true,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": []
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 509217,
                            "customer_id": 2555,
                            "timestamp": 1657018906,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SLP",
                            "gps_type": 3,
                            "gps_satellites": 9,
                            "lat": 53.665188,
                            "lng": -2.621398,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": "",
                            "hdop": 1.1,
                            "bearing": 268,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/509217",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TSC205",
                            "logo_type": "TSC",
                            "cat": "S5",
                            "approval_standard_text": "Thatcham Category S5: Vehicle Tracking System",
                            "product_name": "Scorpion M Series S5",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "000840000CB2000910584304072202E801D20002700201000003E8000101",
                            "id": 159325673,
                            "vehicle_id": 509217,
                            "unit_id": 708312,
                            "gps_antenna_voltage": 3.25,
                            "gps_antenna_current": 9,
                            "last_gps_timestamp": 1656932323,
                            "vehicle_battery_voltage": 12.51,
                            "backup_battery_voltage": 3.63,
                            "vehicle_system_voltage": 12,
                            "unit_state": "set",
                            "is_ignition_on": false,
                            "received_at": 1657018747,
                            "extended_check": true,
                            "error_flags": [
                              "IGNITION_ON_NOT_DETECTED",
                              "GPS_FIX_NOT_DETECTED"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE"
                            ],
                            "supply_flag_2": [
                              "VEHICLE_BATTERY_SELECTED",
                              "REQUEST_TO_TURN_ON_GMS",
                              "GSM_MODULE_ON",
                              "BB_VOLTAGE_STABLE"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 1000,
                            "ignition_type": "Ignition feed",
                            "health_check_type": null,
                            "links": null
                          }
                        }
                      },
                      {
                        "id": 514670,
                        "customer_id": 2555,
                        "unit_id": 729041,
                        "dealership_id": 1000,
                        "fitter_id": 1336,
                        "install_complete": 1,
                        "timestamp": 1657097018,
                        "installed": 1621860504,
                        "alias": "",
                        "vin": "WV1ZZZ7HZMH031188",
                        "registration": "ML21YPW",
                        "make": "Volkswagen",
                        "model": "Transporter",
                        "colour": "Silver",
                        "description": "",
                        "fuel_type": "Electric",
                        "type": "Van",
                        "odometer": 19057.42890088337,
                        "aux_0_name": "Alarm Status",
                        "aux_0_string_on": "Normal",
                        "aux_0_string_off": "TRIGGERED",
                        "aux_0_config_flags": 79,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": false,
                        "sms_number": "+447700900001",
                        "last_odo": 1657097100,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": false,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": "0000-00-00",
                        "smsAlertStatus": "00000000",
                        "immobiliser": true,
                        "vts": {
                          "vtsState": "Unset",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 2,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/514670",
                          "journeys": "http://localhost:8080/v1/vehicles/514670/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 729041,
                            "hardware_id": 5,
                            "app_id": 20050224,
                            "type": "STM01F",
                            "core_id": 2,
                            "sim_card_no": "8931080119093266996",
                            "subscription": {
                              "data": {
                                "unit_id": 729041,
                                "customer_id": 2555,
                                "length": 48,
                                "sub_start": "2019-12-10",
                                "sub_end": "2023-12-11",
                                "monitored": true,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": [
                            {
                              "id": 6103,
                              "customer_id": 2555,
                              "group_name": "mot",
                              "group_description": "Contains all customers vehicles for mot expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6103"
                              }
                            },
                            {
                              "id": 6104,
                              "customer_id": 2555,
                              "group_name": "tax",
                              "group_description": "Contains all customers vehicles for tax expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6104"
                              }
                            },
                            {
                              "id": 95586,
                              "customer_id": 2555,
                              "group_name": "Test Group",
                              "group_description": "",
                              "vehicle_count": 1,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=95586"
                              }
                            },
                            {
                              "id": 111843,
                              "customer_id": 2555,
                              "group_name": "yet another test",
                              "group_description": "",
                              "vehicle_count": 3,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=111843"
                              }
                            }
                          ]
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 514670,
                            "customer_id": 2555,
                            "timestamp": 1657097017,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SLP",
                            "gps_type": 3,
                            "gps_satellites": 9,
                            "lat": 53.667904,
                            "lng": -2.625618,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": "",
                            "hdop": 0.9,
                            "bearing": 301,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/514670",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TSC205",
                            "logo_type": "TSC",
                            "cat": "S5",
                            "approval_standard_text": "Thatcham Category S5: Vehicle Tracking System",
                            "product_name": "Scorpion M Series S5",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "008000000CB20000084035060722034801EF0002720301000003E8000101",
                            "id": 159723419,
                            "vehicle_id": 514670,
                            "unit_id": 729041,
                            "gps_antenna_voltage": 3.25,
                            "gps_antenna_current": 0,
                            "last_gps_timestamp": 1657096835,
                            "vehicle_battery_voltage": 13.29,
                            "backup_battery_voltage": 4.1,
                            "vehicle_system_voltage": 12,
                            "unit_state": "set",
                            "is_ignition_on": false,
                            "received_at": 1657096836,
                            "extended_check": true,
                            "error_flags": [
                              "HEALTH_CHECK_FULL_DATA"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE"
                            ],
                            "supply_flag_2": [
                              "BATTERY_OK_TO_CHARGE_WHEN_IGN_ON",
                              "VEHICLE_BATTERY_SELECTED",
                              "BB_CHARGE_IN_PROGRESS",
                              "REQUEST_TO_TURN_ON_GMS",
                              "GSM_MODULE_ON",
                              "BB_VOLTAGE_STABLE"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 1000,
                            "ignition_type": "Ignition feed",
                            "health_check_type": "Health Check Following Command",
                            "links": null
                          }
                        }
                      },
                      {
                        "id": 520728,
                        "customer_id": 2555,
                        "unit_id": 968077,
                        "dealership_id": 1000,
                        "fitter_id": 0,
                        "install_complete": 1,
                        "timestamp": 1638432569,
                        "installed": 1620657855,
                        "alias": "",
                        "vin": "STM773423",
                        "registration": "SAMPLE_BENCH_TEST",
                        "make": "STM773423",
                        "model": "STM773423",
                        "colour": "STM773423",
                        "description": "",
                        "fuel_type": "Other",
                        "type": "Car",
                        "odometer": 386,
                        "aux_0_name": "Aux 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 0,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": true,
                        "sms_number": "+447700900002",
                        "last_odo": 1620660566,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": false,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": "00100010",
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "Unset",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": 1,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/520728",
                          "journeys": "http://localhost:8080/v1/vehicles/520728/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 968077,
                            "hardware_id": 4,
                            "app_id": 20080195,
                            "type": "STM01F",
                            "core_id": 0,
                            "sim_card_no": "8931080019083863770",
                            "subscription": {
                              "data": {
                                "unit_id": 968077,
                                "customer_id": 2555,
                                "length": 1,
                                "sub_start": "2021-05-10",
                                "sub_end": "2022-11-11",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": [
                            {
                              "id": 1061,
                              "customer_id": 2555,
                              "group_name": "Cat-M1",
                              "group_description": "",
                              "vehicle_count": 1,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=1061"
                              }
                            },
                            {
                              "id": 6103,
                              "customer_id": 2555,
                              "group_name": "mot",
                              "group_description": "Contains all customers vehicles for mot expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6103"
                              }
                            },
                            {
                              "id": 6104,
                              "customer_id": 2555,
                              "group_name": "tax",
                              "group_description": "Contains all customers vehicles for tax expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6104"
                              }
                            },
                            {
                              "id": 111900,
                              "customer_id": 2555,
                              "group_name": "Test",
                              "group_description": "",
                              "vehicle_count": 3,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=111900"
                              }
                            }
                          ]
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 520728,
                            "customer_id": 2555,
                            "timestamp": 1620661413,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SLP",
                            "gps_type": 3,
                            "gps_satellites": 9,
                            "lat": 53.665573,
                            "lng": -2.621098,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": "",
                            "hdop": 0.8,
                            "bearing": 0,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/520728",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": [
                            {
                              "name": "EWM",
                              "command": 33,
                              "command_value": "1010",
                              "pending_status": true,
                              "status": "pending",
                              "result": null
                            }
                          ]
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TSC205",
                            "logo_type": "TSC",
                            "cat": "S5",
                            "approval_standard_text": "Thatcham Category S5: Vehicle Tracking System",
                            "product_name": "Scorpion M Series S5",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "0408000000000000154342100521034001D60002720B02000003E8000101",
                            "id": 104571921,
                            "vehicle_id": 520728,
                            "unit_id": 968077,
                            "gps_antenna_voltage": 0,
                            "gps_antenna_current": 0,
                            "last_gps_timestamp": 1620661422,
                            "vehicle_battery_voltage": 12.62,
                            "backup_battery_voltage": 4.06,
                            "vehicle_system_voltage": 12,
                            "unit_state": "unset",
                            "is_ignition_on": false,
                            "received_at": 1638432491,
                            "extended_check": true,
                            "error_flags": [
                              "GPS_FIX_NOT_DETECTED",
                              "HEALTH_CHECK_EVENT_DATA"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE"
                            ],
                            "supply_flag_2": [
                              "BATTERY_OK_TO_CHARGE_WHEN_IGN_ON",
                              "VEHICLE_BATTERY_SELECTED",
                              "IGNITION_ON",
                              "BB_CHARGE_IN_PROGRESS",
                              "REQUEST_TO_TURN_ON_GMS",
                              "GSM_MODULE_ON",
                              "BB_VOLTAGE_STABLE"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 1000,
                            "ignition_type": "Ignition feed",
                            "health_check_type": "Health Check Following Event",
                            "links": null
                          }
                        }
                      },
                      {
                        "id": 548688,
                        "customer_id": 2555,
                        "unit_id": 727032,
                        "dealership_id": 1000,
                        "fitter_id": 14666,
                        "install_complete": 1,
                        "timestamp": 1637828735,
                        "installed": 1628510064,
                        "alias": "",
                        "vin": "HIRE-CAR-ITALY",
                        "registration": "HIRE-CAR-ITALY",
                        "make": "KIA",
                        "model": "ceed",
                        "colour": "grey",
                        "description": "",
                        "fuel_type": "Diesel",
                        "type": "Car",
                        "odometer": 1413.9179954066226,
                        "aux_0_name": "AUX 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 9,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": false,
                        "sms_number": "+447700900003",
                        "last_odo": 1636989879,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": false,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": "0000-00-00",
                        "smsAlertStatus": "00000000",
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/548688",
                          "journeys": "http://localhost:8080/v1/vehicles/548688/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 727032,
                            "hardware_id": 8,
                            "app_id": 20000220,
                            "type": "STM01F",
                            "core_id": 6,
                            "sim_card_no": "8931080420039115655",
                            "subscription": {
                              "data": {
                                "unit_id": 727032,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": "2021-04-21",
                                "sub_end": "2022-04-22",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": [
                            {
                              "id": 6103,
                              "customer_id": 2555,
                              "group_name": "mot",
                              "group_description": "Contains all customers vehicles for mot expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6103"
                              }
                            },
                            {
                              "id": 6104,
                              "customer_id": 2555,
                              "group_name": "tax",
                              "group_description": "Contains all customers vehicles for tax expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6104"
                              }
                            }
                          ]
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 548688,
                            "customer_id": 2555,
                            "timestamp": 1637828775,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SLP",
                            "gps_type": 3,
                            "gps_satellites": 9,
                            "lat": 45.816685,
                            "lng": 8.832212,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": "",
                            "hdop": 10,
                            "bearing": 184,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/548688",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TSC208",
                            "logo_type": "TSC",
                            "cat": "S7",
                            "approval_standard_text": "Thatcham Category S7: Asset Location System",
                            "product_name": "Scorpion M Series Tracker S7",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "040800000CB2000007324218112102C0001E0002306201000003E8000101",
                            "id": 103372531,
                            "vehicle_id": 548688,
                            "unit_id": 727032,
                            "gps_antenna_voltage": 3.25,
                            "gps_antenna_current": 0,
                            "last_gps_timestamp": 1637220762,
                            "vehicle_battery_voltage": 0.81,
                            "backup_battery_voltage": 3.44,
                            "vehicle_system_voltage": 12,
                            "unit_state": "set",
                            "is_ignition_on": false,
                            "received_at": 1637828549,
                            "extended_check": true,
                            "error_flags": [
                              "GPS_FIX_NOT_DETECTED",
                              "HEALTH_CHECK_EVENT_DATA"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE"
                            ],
                            "supply_flag_2": [
                              "VEHICLE_BATTERY_SELECTED",
                              "VEHICLE_BATTERY_DISCONNECTED",
                              "BACKUP_BATTERY_LOW",
                              "REQUEST_TO_TURN_ON_GMS",
                              "GSM_MODULE_ON"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 1000,
                            "ignition_type": "Ignition feed",
                            "health_check_type": "Health Check Following Event",
                            "links": null
                          }
                        }
                      },
                      {
                        "id": 549579,
                        "customer_id": 2555,
                        "unit_id": 600600,
                        "dealership_id": 1000,
                        "fitter_id": 12949,
                        "install_complete": 1,
                        "timestamp": 1645264961,
                        "installed": 1619783684,
                        "alias": "600600",
                        "vin": "600600",
                        "registration": "600600",
                        "make": "600600",
                        "model": "600600",
                        "colour": "600600",
                        "description": "",
                        "fuel_type": "Petrol",
                        "type": "Car",
                        "odometer": 10043.447742665554,
                        "aux_0_name": "Aux 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 0,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": false,
                        "sms_number": "+447700900001",
                        "last_odo": 1645263850,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": null,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": "00000000",
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/549579",
                          "journeys": "http://localhost:8080/v1/vehicles/549579/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 600600,
                            "hardware_id": 8,
                            "app_id": 20050216,
                            "type": "STM01F",
                            "core_id": 6,
                            "sim_card_no": "8931080420039262390",
                            "subscription": {
                              "data": {
                                "unit_id": 600600,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": "2021-04-30",
                                "sub_end": "2022-05-01",
                                "monitored": true,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": []
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 549579,
                            "customer_id": 2555,
                            "timestamp": 1645264592,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "UNSET",
                            "gps_type": 3,
                            "gps_satellites": 9,
                            "lat": 54.077396,
                            "lng": -1.79475,
                            "accuracy": 1,
                            "speed": 90.72,
                            "ignition": true,
                            "engine": 1,
                            "cell_data": "",
                            "hdop": 0.7,
                            "bearing": 59,
                            "address": null,
                            "aux_0_value": 1,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/549579",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TSC205",
                            "logo_type": "TSC",
                            "cat": "S5",
                            "approval_standard_text": "Thatcham Category S5: Vehicle Tracking System",
                            "product_name": "Scorpion M Series S5",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "044000000CB20000093337190222033A01D30002740703000003E8000101",
                            "id": 118018871,
                            "vehicle_id": 549579,
                            "unit_id": 600600,
                            "gps_antenna_voltage": 3.25,
                            "gps_antenna_current": 0,
                            "last_gps_timestamp": 1645263217,
                            "vehicle_battery_voltage": 12.54,
                            "backup_battery_voltage": 4.03,
                            "vehicle_system_voltage": 12,
                            "unit_state": "alert",
                            "is_ignition_on": false,
                            "received_at": 1645263218,
                            "extended_check": true,
                            "error_flags": [
                              "GPS_ANTENNA_CURRENT_LOW",
                              "HEALTH_CHECK_EVENT_DATA"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE"
                            ],
                            "supply_flag_2": [
                              "BATTERY_OK_TO_CHARGE_WHEN_IGN_ON",
                              "VEHICLE_BATTERY_SELECTED",
                              "IGNITION_CHANGED",
                              "BB_CHARGE_COMPLETE",
                              "REQUEST_TO_TURN_ON_GMS",
                              "GSM_MODULE_ON",
                              "BB_VOLTAGE_STABLE"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 1000,
                            "ignition_type": "Ignition feed",
                            "health_check_type": "Health Check Following Event",
                            "links": null
                          }
                        }
                      },
                      {
                        "id": 551999,
                        "customer_id": 2555,
                        "unit_id": 359632109665734,
                        "dealership_id": 1000,
                        "fitter_id": 1000,
                        "install_complete": 1,
                        "timestamp": 1657098388,
                        "installed": 1622036878,
                        "alias": "",
                        "vin": "359632109665734",
                        "registration": "359632109665734",
                        "make": "Teltonika",
                        "model": "Teltonika",
                        "colour": "359632109665734",
                        "description": "",
                        "fuel_type": "Diesel",
                        "type": "Car",
                        "odometer": 4.658468658233101,
                        "aux_0_name": null,
                        "aux_0_string_on": null,
                        "aux_0_string_off": null,
                        "aux_0_config_flags": 0,
                        "aux_1_name": null,
                        "aux_1_string_on": null,
                        "aux_1_string_off": null,
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": null,
                        "sms_number": null,
                        "last_odo": 1657098037,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": null,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": null,
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/551999",
                          "journeys": "http://localhost:8080/v1/vehicles/551999/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 359632109665734,
                            "hardware_id": 1,
                            "app_id": 0,
                            "type": "TTOBD",
                            "core_id": 1,
                            "sim_card_no": "359632109665734",
                            "subscription": {
                              "data": {
                                "unit_id": 359632109665734,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": "2021-09-14",
                                "sub_end": "2022-09-14",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": [
                            {
                              "id": 6103,
                              "customer_id": 2555,
                              "group_name": "mot",
                              "group_description": "Contains all customers vehicles for mot expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6103"
                              }
                            },
                            {
                              "id": 6104,
                              "customer_id": 2555,
                              "group_name": "tax",
                              "group_description": "Contains all customers vehicles for tax expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6104"
                              }
                            }
                          ]
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 551999,
                            "customer_id": 2555,
                            "timestamp": 1657098388,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SET",
                            "gps_type": 7,
                            "gps_satellites": 19,
                            "lat": 54.154911,
                            "lng": -2.475632,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 1,
                            "cell_data": null,
                            "hdop": 1,
                            "bearing": 0,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": 0,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/551999",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TQA314",
                            "logo_type": "TQA",
                            "cat": "CAT_6",
                            "approval_standard_text": "Thatcham Category 6: Stolen Vehicle Tracking System",
                            "product_name": "ScorpionTrack Fleet Secure",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": null
                        }
                      },
                      {
                        "id": 552002,
                        "customer_id": 2555,
                        "unit_id": 359632109321932,
                        "dealership_id": 1000,
                        "fitter_id": 1000,
                        "install_complete": 1,
                        "timestamp": 1653042695,
                        "installed": 1622036878,
                        "alias": "",
                        "vin": "359632109321932",
                        "registration": "359632109321932",
                        "make": "Teltonika",
                        "model": "Teltonika",
                        "colour": "359632109321932",
                        "description": "",
                        "fuel_type": "Diesel",
                        "type": "Car",
                        "odometer": 20.57415952691898,
                        "aux_0_name": null,
                        "aux_0_string_on": null,
                        "aux_0_string_off": null,
                        "aux_0_config_flags": 0,
                        "aux_1_name": null,
                        "aux_1_string_on": null,
                        "aux_1_string_off": null,
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": null,
                        "sms_number": null,
                        "last_odo": 1653041154,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": null,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": null,
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/552002",
                          "journeys": "http://localhost:8080/v1/vehicles/552002/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 359632109321932,
                            "hardware_id": 1,
                            "app_id": 0,
                            "type": "TTOBD",
                            "core_id": 1,
                            "sim_card_no": "359632109321932",
                            "subscription": {
                              "data": {
                                "unit_id": 359632109321932,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": "2021-09-09",
                                "sub_end": "2022-09-09",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": [
                            {
                              "id": 6103,
                              "customer_id": 2555,
                              "group_name": "mot",
                              "group_description": "Contains all customers vehicles for mot expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6103"
                              }
                            },
                            {
                              "id": 6104,
                              "customer_id": 2555,
                              "group_name": "tax",
                              "group_description": "Contains all customers vehicles for tax expiration alerts",
                              "vehicle_count": 7,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=6104"
                              }
                            }
                          ]
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 552002,
                            "customer_id": 2555,
                            "timestamp": 1653042695,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SET",
                            "gps_type": 7,
                            "gps_satellites": 18,
                            "lat": 54.15493,
                            "lng": -2.4753,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": null,
                            "hdop": 1,
                            "bearing": 129,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": 0,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/552002",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TQA314",
                            "logo_type": "TQA",
                            "cat": "CAT_6",
                            "approval_standard_text": "Thatcham Category 6: Stolen Vehicle Tracking System",
                            "product_name": "ScorpionTrack Fleet Secure",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": null
                        }
                      },
                      {
                        "id": 560980,
                        "customer_id": 2555,
                        "unit_id": 358480082823693,
                        "dealership_id": 1000,
                        "fitter_id": 14666,
                        "install_complete": 1,
                        "timestamp": 1636725110,
                        "installed": 1630059959,
                        "alias": "",
                        "vin": "Please Enter VIN",
                        "registration": "LO21BYG-OBDTEST",
                        "make": "BMW",
                        "model": "330E XDRIVE M SPORT AUTO",
                        "colour": "Grey",
                        "description": "",
                        "fuel_type": "Petrol",
                        "type": "Car",
                        "odometer": 10725.504061404046,
                        "aux_0_name": "AUX 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 0,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": null,
                        "sms_number": null,
                        "last_odo": 1636720476,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": null,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": null,
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": 3,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/560980",
                          "journeys": "http://localhost:8080/v1/vehicles/560980/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 358480082823693,
                            "hardware_id": 1,
                            "app_id": 1,
                            "type": "TTOBD",
                            "core_id": 1,
                            "sim_card_no": "8931080420020365046",
                            "subscription": {
                              "data": {
                                "unit_id": 358480082823693,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": "2021-08-27",
                                "sub_end": "2022-08-27",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": []
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 560980,
                            "customer_id": 2555,
                            "timestamp": 1636725110,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SET",
                            "gps_type": 7,
                            "gps_satellites": 16,
                            "lat": 53.547924,
                            "lng": -2.464923,
                            "accuracy": 0,
                            "speed": 112,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": null,
                            "hdop": 1,
                            "bearing": 288,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": 0,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/560980",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TQA314",
                            "logo_type": "TQA",
                            "cat": "CAT_6",
                            "approval_standard_text": "Thatcham Category 6: Stolen Vehicle Tracking System",
                            "product_name": "ScorpionTrack Fleet Secure",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": null
                        }
                      },
                      {
                        "id": 570437,
                        "customer_id": 2555,
                        "unit_id": 357544375061567,
                        "dealership_id": 1000,
                        "fitter_id": 14666,
                        "install_complete": 1,
                        "timestamp": 1653986270,
                        "installed": 1635780240,
                        "alias": "Battery Tracker",
                        "vin": "357544375061567",
                        "registration": "SAMPLEBATTERYTRACKER",
                        "make": "Ducati",
                        "model": "Monster",
                        "colour": "Red",
                        "description": "",
                        "fuel_type": "Petrol",
                        "type": "Bike",
                        "odometer": 0,
                        "aux_0_name": "AUX 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 9,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": null,
                        "sms_number": null,
                        "last_odo": null,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": false,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": null,
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": 3,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/570437",
                          "journeys": "http://localhost:8080/v1/vehicles/570437/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 357544375061567,
                            "hardware_id": 1,
                            "app_id": 1,
                            "type": "TTOBD",
                            "core_id": 1,
                            "sim_card_no": "8931080420020364718",
                            "subscription": {
                              "data": {
                                "unit_id": 357544375061567,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": "2021-11-01",
                                "sub_end": "2022-11-01",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": []
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 570437,
                            "customer_id": 2555,
                            "timestamp": 1653986270,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SET",
                            "gps_type": 7,
                            "gps_satellites": 0,
                            "lat": 53.766068,
                            "lng": -2.711627,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": null,
                            "hdop": 1,
                            "bearing": 0,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": 0,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/570437",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TQA314",
                            "logo_type": "TQA",
                            "cat": "CAT_6",
                            "approval_standard_text": "Thatcham Category 6: Stolen Vehicle Tracking System",
                            "product_name": "ScorpionTrack Fleet Secure",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": null
                        }
                      },
                      {
                        "id": 574959,
                        "customer_id": 2555,
                        "unit_id": 357544373326673,
                        "dealership_id": 1000,
                        "fitter_id": 14666,
                        "install_complete": 0,
                        "timestamp": -62169984000,
                        "installed": 1642008747,
                        "alias": "",
                        "vin": "123456789",
                        "registration": "LO21BYG96VTEST",
                        "make": "BMW",
                        "model": "330E XDRIVE M SPORT AUTO",
                        "colour": "Grey",
                        "description": "",
                        "fuel_type": "Petrol",
                        "type": "Car",
                        "odometer": 0,
                        "aux_0_name": "AUX 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 0,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": null,
                        "sms_number": null,
                        "last_odo": null,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": null,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": null,
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/574959",
                          "journeys": "http://localhost:8080/v1/vehicles/574959/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 357544373326673,
                            "hardware_id": 1,
                            "app_id": 1,
                            "type": "TTOBD",
                            "core_id": 1,
                            "sim_card_no": "8931080420020364544",
                            "subscription": {
                              "data": {
                                "unit_id": 357544373326673,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": null,
                                "sub_end": null,
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": []
                        },
                        "latest_position": {
                          "data": null
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TQA314",
                            "logo_type": "TQA",
                            "cat": "CAT_6",
                            "approval_standard_text": "Thatcham Category 6: Stolen Vehicle Tracking System",
                            "product_name": "ScorpionTrack Fleet Secure",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": null
                        }
                      },
                      {
                        "id": 574964,
                        "customer_id": 2555,
                        "unit_id": 357544372403440,
                        "dealership_id": 1000,
                        "fitter_id": 14666,
                        "install_complete": 1,
                        "timestamp": 1642128141,
                        "installed": 1642064075,
                        "alias": "",
                        "vin": "123456789456",
                        "registration": "TFT100TESTUNIT",
                        "make": "BMW",
                        "model": "330E XDRIVE M SPORT AUTO",
                        "colour": "Grey",
                        "description": "",
                        "fuel_type": "Petrol",
                        "type": "Car",
                        "odometer": 0,
                        "aux_0_name": "AUX 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 0,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": null,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": null,
                        "sms_number": null,
                        "last_odo": null,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": null,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": null,
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "None",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/574964",
                          "journeys": "http://localhost:8080/v1/vehicles/574964/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 357544372403440,
                            "hardware_id": 1,
                            "app_id": 1,
                            "type": "TTOBD",
                            "core_id": 1,
                            "sim_card_no": "8931080420020364536",
                            "subscription": {
                              "data": {
                                "unit_id": 357544372403440,
                                "customer_id": 2555,
                                "length": 12,
                                "sub_start": "2022-01-13",
                                "sub_end": "2023-01-13",
                                "monitored": false,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": []
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 574964,
                            "customer_id": 2555,
                            "timestamp": 1642128141,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SET",
                            "gps_type": 7,
                            "gps_satellites": 21,
                            "lat": 53.665604,
                            "lng": -2.621145,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": null,
                            "hdop": 1,
                            "bearing": 241,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": 0,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/574964",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TQA314",
                            "logo_type": "TQA",
                            "cat": "CAT_6",
                            "approval_standard_text": "Thatcham Category 6: Stolen Vehicle Tracking System",
                            "product_name": "ScorpionTrack Fleet Secure",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": null
                        }
                      },
                      {
                        "id": 584888,
                        "customer_id": 2555,
                        "unit_id": 82327,
                        "dealership_id": 1000,
                        "fitter_id": 61245,
                        "install_complete": 1,
                        "timestamp": 1657097371,
                        "installed": 1652803802,
                        "alias": "",
                        "vin": "WF0PXXGCHPNY35960",
                        "registration": "YR22YZU",
                        "make": "Ford",
                        "model": "Focus",
                        "colour": "Grey",
                        "description": "",
                        "fuel_type": "Diesel",
                        "type": "Car",
                        "odometer": 9615.804917038146,
                        "aux_0_name": "Aux 0",
                        "aux_0_string_on": "ON",
                        "aux_0_string_off": "OFF",
                        "aux_0_config_flags": 0,
                        "aux_1_name": "AUX 1",
                        "aux_1_string_on": "ON",
                        "aux_1_string_off": "OFF",
                        "aux_1_config_flags": 0,
                        "aux_2_name": null,
                        "aux_2_string_on": null,
                        "aux_2_string_off": null,
                        "aux_2_config_flags": 0,
                        "aux_3_name": null,
                        "aux_3_string_on": null,
                        "aux_3_string_off": null,
                        "aux_3_config_flags": 0,
                        "g_sense": 0,
                        "g_sense_number": null,
                        "garage_mode_begin": null,
                        "garage_mode_end": null,
                        "transport_mode_begin": null,
                        "transport_mode_end": null,
                        "no_alert_start": null,
                        "no_alert_end": null,
                        "ewm_enabled": false,
                        "sms_number": "+447700900004",
                        "last_odo": 1657096681,
                        "privacy_mode_enabled": false,
                        "zero_speed_mode_enabled": null,
                        "battery_type": "12VLA",
                        "avgMpg": 0,
                        "co2": 0,
                        "lastService": null,
                        "smsAlertStatus": "00000000",
                        "immobiliser": false,
                        "vts": {
                          "vtsState": "Set",
                          "immobiliserState": "Not Installed"
                        },
                        "ewm_current_sensitivity": 3,
                        "ewm_pending_sensitivity": null,
                        "links": {
                          "self": "http://localhost:8080/v1/vehicles/584888",
                          "journeys": "http://localhost:8080/v1/vehicles/584888/journeys",
                          "subscription-external": null
                        },
                        "unit": {
                          "data": {
                            "id": 82327,
                            "hardware_id": 5710870,
                            "app_id": 18710333,
                            "type": "STX71",
                            "core_id": 71000,
                            "sim_card_no": "8931081021027630744",
                            "subscription": {
                              "data": {
                                "unit_id": 82327,
                                "customer_id": 2555,
                                "length": 60,
                                "sub_start": "2022-05-18",
                                "sub_end": "2027-05-19",
                                "monitored": true,
                                "paypalSubscribedId": null,
                                "status": null,
                                "invoiced": false,
                                "cancelled": 0,
                                "stripeId": null
                              }
                            }
                          }
                        },
                        "groups": {
                          "data": [
                            {
                              "id": 119258,
                              "customer_id": 2555,
                              "group_name": "Mot",
                              "group_description": "Contains all customers vehicles for Mot expiration alerts",
                              "vehicle_count": 1,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=119258"
                              }
                            },
                            {
                              "id": 119259,
                              "customer_id": 2555,
                              "group_name": "Tax",
                              "group_description": "Contains all customers vehicles for Tax expiration alerts",
                              "vehicle_count": 1,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=119259"
                              }
                            },
                            {
                              "id": 119374,
                              "customer_id": 2555,
                              "group_name": "Sample Owner's Company Vehicle",
                              "group_description": "",
                              "vehicle_count": 1,
                              "links": {
                                "self": "http://localhost:8080/v1/vehicle-groups/{id}?vehicleGroupId=119374"
                              }
                            }
                          ]
                        },
                        "latest_position": {
                          "data": {
                            "vehicle_id": 584888,
                            "customer_id": 2555,
                            "timestamp": 1657097357,
                            "driver_id": null,
                            "health_check_id": 0,
                            "state": "SLP",
                            "gps_type": 6,
                            "gps_satellites": 9,
                            "lat": 51.488194,
                            "lng": -0.456018,
                            "accuracy": 0,
                            "speed": 0,
                            "ignition": false,
                            "engine": 0,
                            "cell_data": "",
                            "hdop": 9.9,
                            "bearing": 236,
                            "address": null,
                            "aux_0_value": 0,
                            "aux_1_value": 0,
                            "aux_2_value": 0,
                            "aux_3_value": null,
                            "seats_occupied": null,
                            "links": {
                              "vehicle": "http://localhost:8080/v1/vehicles/584888",
                              "driver": null
                            }
                          }
                        },
                        "pending_commands": {
                          "data": []
                        },
                        "kenya_meta": {
                          "data": null
                        },
                        "cat_type": {
                          "data": {
                            "approval_no": "TSC085",
                            "logo_type": "TSC",
                            "cat": "S5",
                            "approval_standard_text": "Thatcham Category S5: Vehicle Tracking System",
                            "product_name": "ScorpionTrack Driver S5-VTS",
                            "links": null
                          }
                        },
                        "healthcheck": {
                          "data": {
                            "data": "E40400200BEF0006140921100622033C01F0000A6A0A0300003840000101",
                            "id": 147907472,
                            "vehicle_id": 584888,
                            "unit_id": 82327,
                            "gps_antenna_voltage": 3.06,
                            "gps_antenna_current": 6,
                            "last_gps_timestamp": 1654870161,
                            "vehicle_battery_voltage": 13.32,
                            "backup_battery_voltage": 4.04,
                            "vehicle_system_voltage": 12,
                            "unit_state": "alert",
                            "is_ignition_on": false,
                            "received_at": 1654870170,
                            "extended_check": true,
                            "error_flags": [
                              "WDT_REST",
                              "BATTERY_CHARGE_ERROR_DETECTED",
                              "HEALTH_CHECK_EVENT_DATA"
                            ],
                            "supply_flag_1": [
                              "SWITCH_MODE_STATE",
                              "ENGINE_STATE"
                            ],
                            "supply_flag_2": [
                              "VEHICLE_BATTERY_SELECTED",
                              "IGNITION_ON",
                              "BB_CHARGE_IN_PROGRESS",
                              "BB_CHARGE_STOPPED_BY_CHARGER",
                              "GSM_MODULE_ON",
                              "BB_VOLTAGE_STABLE"
                            ],
                            "charge_not_full": 0,
                            "charge_full": 14400,
                            "ignition_type": "Ignition feed",
                            "health_check_type": "Health Check Following Event",
                            "links": null
                          }
                        }
                      }
                    ],
                    "meta": {
                      "total_items": 15,
                      "item_count": 15,
                      "total_pages": 1,
                      "current_page": 1
                    }
                  },
                  "auth": {
                    "data": {
                      "token": "<AUTH_TOKEN>"
                    }
                  }
                }
            """.trimIndent())))
        }
    }
}
